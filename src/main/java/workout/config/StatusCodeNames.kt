/*
 * Builds a fixed lookup table from sparse integer codes to short texts. Each text comes from
 * StringDecoder.decode applied to the two strings its entry passes, except codes 239, 240 and 325,
 * which are given empty literals. ExtraPair pairs each code with its text, and
 * ExerciseCallback.hashMapOf gathers the pairs into the HashMap held in CODE_NAMES. All decoding
 * happens once, when the companion object is first initialized, so later reads are only map
 * lookups.
 */
package workout.config

import app.collections2.ExerciseCallback
import strings.StringDecoder
import support.util.ExtraPair

/**
 * Holds no instance state; callers read the companion's table directly, so an instance of this
 * class gives access to nothing extra.
 */
class StatusCodeNames {
    /**
     * Initializing this companion runs every decode call in the table together, so a failure
     * inside StringDecoder.decode shows up as an error on the first access to CODE_NAMES, not on
     * the lookup of one particular code.
     */
    companion object {
        @JvmField
        val CODE_NAMES: HashMap<Int, String> = ExerciseCallback.hashMapOf(
            ExtraPair(
                0,
                StringDecoder.decode("VQ==", "eqTWwp66")
            ),
            ExtraPair(
                1,
                StringDecoder.decode("RA==", "CB3SMLTH")
            ),
            ExtraPair(
                3,
                StringDecoder.decode("Ug==", "Q50QwWvu")
            ),
            ExtraPair(
                4,
                StringDecoder.decode("Ug==", "VRyiGwxo")
            ),
            ExtraPair(6, StringDecoder.decode("VQ==", "TnxrcKgg")),
            ExtraPair(7, StringDecoder.decode("Tw==", "wokNtmkB")),
            ExtraPair(8, StringDecoder.decode("Tw==", "HDhrhOo4")),
            ExtraPair(12, StringDecoder.decode("Ug==", "neIUwD6L")),
            ExtraPair(13, StringDecoder.decode("VQ==", "VMUztk7a")),
            ExtraPair(
                66,
                StringDecoder.decode("Ug==", "jfOEYHOx")
            ),
            ExtraPair(
                68,
                StringDecoder.decode("Ug==", "NfkI54Yw")
            ),
            ExtraPair(
                90,
                StringDecoder.decode("Ug==", "wHuDUP8c")
            ),
            ExtraPair(
                125,
                StringDecoder.decode("RA==", "ro6wiXQN")
            ),
            ExtraPair(
                127,
                StringDecoder.decode("Tw==", "47rKzPvE")
            ),
            ExtraPair(
                164,
                StringDecoder.decode("Ug==", "PAbdT1TV")
            ),
            ExtraPair(
                167,
                StringDecoder.decode("Tw==", "rP9rpFs3")
            ),
            ExtraPair(
                177,
                StringDecoder.decode("RA==", "P2ddpJAZ")
            ),
            ExtraPair(
                178,
                StringDecoder.decode("c19P", "dSwpeeO6")
            ),
            ExtraPair(
                179,
                StringDecoder.decode("Tw==", "knOZhHgf")
            ),
            ExtraPair(
                180,
                StringDecoder.decode("Tw==", "kFsPSF7H")
            ),
            ExtraPair(
                228,
                StringDecoder.decode("RA==", "o1Hjk9Hc")
            ),
            ExtraPair(
                229,
                StringDecoder.decode("Ug==", "Qrtuxmq7")
            ),
            ExtraPair(
                230,
                StringDecoder.decode("Tw==", "FTP5Nksl")
            ),
            ExtraPair(
                231,
                StringDecoder.decode("Tw==", "jrAXpi5t")
            ),
            ExtraPair(
                232,
                StringDecoder.decode("Ug==", "nFPyqGfU")
            ),
            ExtraPair(
                233,
                StringDecoder.decode("Cl9P", "h6bWmX8W")
            ),
            ExtraPair(
                234,
                StringDecoder.decode("ZV9P", "4SuqtgDt")
            ),
            ExtraPair(
                235,
                StringDecoder.decode("RA==", "sXaXGoE7")
            ),
            ExtraPair(
                236,
                StringDecoder.decode("RA==", "8X7pLy67")
            ),
            ExtraPair(
                237,
                StringDecoder.decode("Ug==", "5R70zQ1w")
            ),
            ExtraPair(239, ""),
            ExtraPair(240, ""),
            ExtraPair(
                242,
                StringDecoder.decode("Cl9P", "EGDLUjdu")
            ),
            ExtraPair(
                243,
                StringDecoder.decode("B19P", "pOUBjL9B")
            ),
            ExtraPair(
                244,
                StringDecoder.decode("VQ==", "PgpU2x3l")
            ),
            ExtraPair(
                245,
                StringDecoder.decode("Cl9P", "lNN96ELx")
            ),
            ExtraPair(
                246,
                StringDecoder.decode("c19P", "4q773mSG")
            ),
            ExtraPair(
                249,
                StringDecoder.decode("VQ==", "0Fw6yV8n")
            ),
            ExtraPair(
                250,
                StringDecoder.decode("Tw==", "OpSbVLuZ")
            ),
            ExtraPair(
                252,
                StringDecoder.decode("Ug==", "ulKguahO")
            ),
            ExtraPair(
                253,
                StringDecoder.decode("Ug==", "iBkfzrXI")
            ),
            ExtraPair(
                256,
                StringDecoder.decode("ZV9P", "5rHdWnrh")
            ),
            ExtraPair(
                257,
                StringDecoder.decode("DV9P", "XBbljTuA")
            ),
            ExtraPair(
                312,
                StringDecoder.decode("c19P", "EIem7nvS")
            ),
            ExtraPair(
                322,
                StringDecoder.decode("Ug==", "6TbidIfw")
            ),
            ExtraPair(325, ""),
            ExtraPair(
                363,
                StringDecoder.decode("Tw==", "yjSrqej1")
            ),
            ExtraPair(
                378,
                StringDecoder.decode("Cl9P", "z8LdLMxF")
            ),
            ExtraPair(
                428,
                StringDecoder.decode("ZV9P", "P9S5yDey")
            ),
            ExtraPair(
                439,
                StringDecoder.decode("Ug==", "MH60xRYW")
            ),
            ExtraPair(
                541,
                StringDecoder.decode("RA==", "09P22dHf")
            ),
            ExtraPair(
                561,
                StringDecoder.decode("YV9P", "f94jxDbk")
            ),
            ExtraPair(
                565,
                StringDecoder.decode("KF9P", "kizD79gd")
            ),
            ExtraPair(
                588,
                StringDecoder.decode("Tw==", "S3IZFCAg")
            ),
            ExtraPair(
                589,
                StringDecoder.decode("Tw==", "UvtowsQC")
            )
        )
    }
}
