package adunit

/**
 * The first step of a splash request: initialise AdMob unless skipAdmobInit is set.
 */
class AdmobInitConfig(val skipAdmobInit: Boolean)
