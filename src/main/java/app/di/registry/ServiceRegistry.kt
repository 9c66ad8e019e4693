/*
 * Koin module that registers CaptchaInterceptor as one shared singleton, with its constructor
 * arguments resolved from the container.
 */
package app.di.registry

import auth.interceptor.CaptchaInterceptor
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val ServiceRegistry: Module = module {

            singleOf(::CaptchaInterceptor)
        }
