/*
 * Supplies left and right call-to-action pairs parsed from canned JSON with Gson, either picked at
 * random or a fixed sample.
 */
package com.taldavo.android.webview.models

import com.google.gson.Gson
import java.util.Random

class PageCTAsMetaData(
    val left: CTAMetaData?,
    val right: CTAMetaData?
) {
    companion object {
        /**
         * There are five entries, and the last one is empty so that the no-metadata case can be
         * picked.
         */
        val responses = listOf(
            """{
  "left": {
    "id": "shrtBtn_3031",
    "type": "shortlist"
  },
  "right": {
    "id": "brchr_3031",
    "type": "download"
  }
}""",
            """{
  "left": {
    "id": "shrtBtn_3031",
    "type": "get_question_paper",
    "disabled": true
  },
  "right": {
    "id": "brchr_3031",
    "type": "get_updates"
  }
}""", """{
  "left": {
    "id": "shrtBtn_3031",
    "type": "get_question_paper",
    "disabled": true
  },
  "right": {
    "id": "brchr_3031",
    "type": "get_updates",
    "selected": true
  }
}""", """{
  "left": {
    "id": "shrtBtn_3031",
    "type": "shortlist",
    "selected":true
  },
  "right": {
    "id": "brchr_3031",
    "type": "download"
  }
}""", ""
        )
        fun getRandom(): PageCTAsMetaData? {
            // nextInt(5) yields 0 to 4, and index 4 is the empty string, so about one call in five
            // returns null.
            val res = responses[Random().nextInt(responses.size)]
            if (res.isNotEmpty()) {
                val gson = Gson()
                // Gson fills fields by key, and a missing disabled or selected key leaves that
                // field false.
                return gson.fromJson(res, PageCTAsMetaData::class.java)
            }
            return null
        }

        fun getSample(): PageCTAsMetaData? {
            // Here left's selected is the string "true", which Gson's boolean adapter parses as
            // true.
            val data = """{
  "left": {
    "id": "shrtBtn_3031",
    "type": "get_question_paper",
    "disabled":true,
    "selected":"true"
  },
  "right": {
    "id": "brchr_3031",
    "type": "get_updates",
    "selected":true,
    "disabled":true
  }
}"""
            val gson = Gson()
            return gson.fromJson<PageCTAsMetaData?>(data, PageCTAsMetaData::class.java)
        }
    }

}
