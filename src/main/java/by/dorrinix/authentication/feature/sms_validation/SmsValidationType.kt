package by.dorrinix.authentication.feature.sms_validation

/** How the phone is validated: PHONE the code requested for the phone, CODE the code sent by the other way (Viber). */
enum class SmsValidationType {
    PHONE,
    CODE,
}
