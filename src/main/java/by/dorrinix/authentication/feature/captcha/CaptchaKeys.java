/*
 * Single shared instance holding a mutable captcha key, secret and verified token.
 */
package by.dorrinix.authentication.feature.captcha;

public final class CaptchaKeys {
    public static final CaptchaKeys instance = new CaptchaKeys();
    public String captchaKey;
    public String captchaSecret;
    public String verifiedToken;
}
