/*
 * Turns a four-argument callback into a VKONTAKTE sign-in. invoke casts its four arguments to
 * String and passes them to BaseViewModel.startAuthFlow$default, along with the stored view model,
 * analytics category and source, tagged AnalyticsEventType.VK.
 */
package by.dorrinix.authentication.feature.base;

import analytics.params.AnalyticsCategory;
import analytics.params.AnalyticsEventType;

import social.SocialType;

import Mb.r_2;

import yb.q_2;

public final class VkLoginCallback implements r_2 {
    public final BaseViewModel service;
    public final AnalyticsCategory provider;
    public final String source;

    public VkLoginCallback(BaseViewModel service, AnalyticsCategory provider, String source) {
        this.service = service;
        this.provider = provider;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        BaseViewModel this$0 = this.service;
        // An argument that is neither null nor a String fails its cast with ClassCastException
        // before the flow starts. The null and the 80 are passed as fixed values on every call.
        BaseViewModel.startAuthFlow$default(
                this$0,
                SocialType.VKONTAKTE,
                this.provider,
                AnalyticsEventType.VK,
                this.source,
                null,
                (String) obj,
                (String) obj2,
                (String) obj3,
                (String) obj4,
                80
        );
        return q_2.a;
    }
}
