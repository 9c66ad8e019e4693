package by.dorrinix.authentication.core.backend

import app.network2.ResponseBody
import by.dorrinix.authentication.core.backend.body.PushTokenBody
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.entity.UserId
import by.dorrinix.authentication.core.entity.ValidationCode
import retrofit2.Response

/** What each auth request flow emits: the body its UserApi or PusherApi call answers with. */
typealias LoginResponse = UserCredentials
typealias LinkSocialResponse = UserCredentials
typealias TwoAuthCodeResponse = UserCredentials
typealias RegisterResponse = UserId
typealias UserProfile = UserId
typealias ValidationCodeResponse = ValidationCode
typealias PushTokenResponse = PushTokenBody
typealias LogoutResponse = Response<ResponseBody>
