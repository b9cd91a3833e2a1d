package modulevo;

import action.ModuleCallback;

import org.json.JSONObject;

/**
 * The parsed data of one explore module; init reads the module's JSON and says whether the module
 * can be shown. T is the extra object the module's host hands in.
 */
public abstract class BaseModuleVo<T> {

    public abstract int getModuleType();

    /**
     * Returns false when modData does not allow the module to be shown.
     */
    public abstract boolean init(int moduleId, JSONObject modData, ModuleCallback callback, T extra);
}
