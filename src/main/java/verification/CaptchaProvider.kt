package verification

/**
 * The captcha service a device passes its check with (Huawei's SafetyDetect user detection on HMS
 * devices).
 */
interface CaptchaProvider {
    val name: String
}
