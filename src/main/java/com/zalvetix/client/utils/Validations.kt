/*
 * Each check returns true when the input fails, so callers should treat true as an error.
 */
package com.zalvetix.client.utils

import android.util.Patterns

object Validations {

    fun isInValidEmail(text : String) : Boolean{
        return !Patterns.EMAIL_ADDRESS.matcher(text).matches()

    }

    fun isFieldEmpty(text : String) : Boolean{
        // A string of only whitespace counts as empty.
        return !(text.trim().isNotEmpty())
    }

    fun isInValidPhoneNumber(text : String) : Boolean{
        // Only the trimmed length is tested, so "12345 67890" (11 characters) passes.
        return text.trim().length < 10
    }

    fun isPasswordNotValid(password : String) : Boolean{
        return password.trim().length < 8
    }

    fun isPasswordNotMatch(password : String , reEnterPassword : String) : Boolean{
        // Both values are trimmed first, so "abc " matches "abc".
        return password.trim() != reEnterPassword.trim()
    }
}
