package com.zj.lib.tts

/** One entry of the filter list that TTSFilter reads: a voice text and the languages it is not spoken in. */
class TTSFilterItem(val name: String, val languages: List<String>)
