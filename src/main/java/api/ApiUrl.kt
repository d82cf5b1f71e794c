package api

/** A stored resource key or url as a full url (see ApiUrls.addAliYunUrlIfNeed). */
fun String.apiUrl(): String = ApiUrls.addAliYunUrlIfNeed(this)
