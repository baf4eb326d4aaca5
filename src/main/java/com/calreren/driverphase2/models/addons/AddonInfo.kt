/*
 * Holds one add-on record built from a JsonWrapper by the secondary constructor, and derives a
 * display title from its label.
 */
package com.calreren.driverphase2.models.addons

import com.calreren.driverphase2.services.JsonWrapper

import java.io.Serializable

data class AddonInfo(
    val personId: Int,
    val lastUsed: String?,
    val created: String,
    val uses: Int,
    val expiration: String?,
    val token: String,
    val url: String?,
    val emailId: String?,
    val smsId: String?,
    val pathTokenId: String?,
    val label: String
) : Serializable {
    /**
     * Nullable properties are read with string, and non-null ones with stringValue or intValue.
     */
    constructor(json: JsonWrapper) : this(
        json["person_id"].intValue,
        json["last_used"].string,
        json["created"].stringValue,
        json["uses"].intValue,
        json["expiration"].string,
        json["token"].stringValue,
        json["url"].string,
        json["email_id"].string,
        json["sms_id"].string,
        json["path_token_id"].string,
        json["label"].stringValue
    )

    val sanitisedTitle: String
        get() {
            // Text after the last ">" is kept only when at least two characters follow it. For
            // "<b>Airport", index is 3 and lastIndex is 9, so the result is "Airport". With no
            // ">", index is 0, so a label of two or more characters comes back whole and
            // untrimmed.
            val index = label.lastIndexOf(">") + 1

            return if (index < label.lastIndex) {
                label.drop(index)
            } else {
                label.trim()
            }
        }
}
