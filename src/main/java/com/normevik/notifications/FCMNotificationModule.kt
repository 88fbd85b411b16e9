/*
 * Declares two Koin modules that bind NotificationsInterface as a singleton, one to the enabled
 * FCM implementation and one to the disabled one.
 */
package com.normevik.notifications

import org.koin.dsl.module

val fcmNotificationEnableModule = module {

    single<NotificationsInterface> {
        FCMConnectorEnableImpl(get(), get(), get())
    }
}

val fcmNotificationDisableModule = module {

    single<NotificationsInterface> {
        FCMConnectorDisabledImpl(get(), get(), get())
    }
}
