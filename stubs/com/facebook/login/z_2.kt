// Stand-in for a minified library name: AndroidX Activity's ActivityResultContracts.StartActivityForResult, which R8
// placed in the Facebook login package as com.facebook.login.z_2 (kind 3 is the one the screens register: an Intent
// in, the ActivityResult out). The work is handed to the real contract.
package com.facebook.login

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class z_2(val kind: Int) : ActivityResultContract<Intent, ActivityResult>() {

    private val contract = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = contract.parseResult(resultCode, intent)
}
