package app.topics

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

/** A wrapper class for Android Topics API. */
@SuppressLint("NewApi", "ClassVerificationFailure")
class AndroidTopicsApi(context: Context) : TouchFragment(
    context.getSystemService(TopicsManager::class.java)
)
