package com.galnevex.common.domain

/**
 * A local part, "@", and a domain with at least one dot, without spaces: "a.b@mail.example"
 * passes, "a@b" and "a b@mail.example" do not.
 */
private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

/**
 * 8 to 15 digits with an optional leading "+": "99112233" and "+97699112233" pass.
 */
private val PHONE_NUMBER = Regex("^\\+?[0-9]{8,15}$")

fun isEmailValid(email: CharSequence): Boolean = EMAIL.matches(email.trim())

@JvmName("isEmailValidExtension")
fun CharSequence.isEmailValid(): Boolean = isEmailValid(this)

fun isPhoneNumberValid(phoneNumber: CharSequence): Boolean = PHONE_NUMBER.matches(phoneNumber.trim())

@JvmName("isPhoneNumberValidExtension")
fun CharSequence.isPhoneNumberValid(): Boolean = isPhoneNumberValid(this)

/**
 * Password rule: at least one capital letter.
 */
fun containsUpperCase(text: CharSequence): Boolean = text.any { it.isUpperCase() }

@JvmName("containsUpperCaseExtension")
fun CharSequence.containsUpperCase(): Boolean = containsUpperCase(this)

/**
 * Password rule: at least one character that is neither a letter, a digit nor a space.
 */
fun containsSpecialCharacters(text: CharSequence): Boolean =
    text.any { !it.isLetterOrDigit() && !it.isWhitespace() }

@JvmName("containsSpecialCharactersExtension")
fun CharSequence.containsSpecialCharacters(): Boolean = containsSpecialCharacters(this)
