package features

import alltasks.module.AllTasksModule
import app.appreview.AppReviewModule
import app.belsaria.di.RespondListModule
import app.chat.di.ChatDependencies
import app.createfilter.CreateFilterModule
import app.createtask.createTaskModule
import app.di.SwitchLambda
import app.di.task_section_filter.TaskSectionFilterStatusModule
import app.di2.UserCustomerTasksModule
import app.di5.BuyRespondsStateModules
import app.di6.FeatureModules as MainScreenModules
import app.di7.ProfileExecutorModule
import app.injection.AppModule
import app.offertask.di.OfferTaskDependencies
import app.quanebex.di.BuyRespondsModule
import app.respond.di.RespondSectionModule
import app.reviews.di.reviewsModule
import app.reviews.di2.ExecutorReviewsModule
import app.search.SearchSections
import app.splash.SplashDependencies
import app.subscription.di.SubscriptionTasksModule
import app.subscriptions.SubscriptionsDi
import app.task.di.TaskPresenterBindings
import app.tasksort.TaskSortModule
import complain.AddComplainModule
import di.useroffertasks.UserOfferTasksModule
import executorfilter.ExecutorListFilterModule
import executorlist.di.module as executorListModule
import navigation.di.RouterModule
import profile.di.profileModule
import registration.di.registrationModule
import taskclose.TaskCloseModule
import w4.TasksSectionFilterModule

/**
 * Every feature module of the app, loaded by the app's Koin declaration after the core ones (a definition here
 * replaces a core one of the same type).
 */
object FeatureModules {
    /** A module declared with Koin's DSL, in the app's module wrapper. */
    private fun of(module: org.koin.core.module.Module): ce.a_2 = ce.a_2(module)

    /** A module filled by one of the R8-merged module lambdas (app.di.SwitchLambda's module kinds). */
    private fun declared(kind: Int): ce.a_2 = ce.a_2().also { SwitchLambda(kind).invoke(it) }

    @JvmField
    val modules: List<ce.a_2> = listOf(
        // The account part's definitions (with ServiceRegistry's captcha interceptor), the sm core's, the app's own,
        // the payment part's and the uploader's.
        declared(18),
        declared(8),
        declared(9),
        declared(11),
        declared(12),
        of(AppModule.module),
        SplashDependencies.splashModule,
        of(RouterModule),
        registrationModule,
        of(MainScreenModules.moduleRegistry),
        of(createTaskModule),
        OfferTaskDependencies.module,
        ChatDependencies.module,
        of(CreateFilterModule.module),
        SubscriptionsDi.module,
        of(SubscriptionTasksModule),
        of(UserCustomerTasksModule.module),
        of(UserOfferTasksModule.module),
        TaskPresenterBindings.registry,
        TaskCloseModule.module,
        of(AddComplainModule.module),
        executorListModule,
        of(ExecutorListFilterModule),
        TasksSectionFilterModule.module,
        AllTasksModule.module,
        TaskSectionFilterStatusModule.module,
        of(TaskSortModule.module),
        of(SearchSections),
        of(profileModule),
        ProfileExecutorModule.executorModule,
        of(reviewsModule),
        ExecutorReviewsModule.module,
        RespondListModule.module,
        RespondSectionModule.respondModule,
        BuyRespondsModule.module,
        BuyRespondsStateModules.module,
        AppReviewModule,
    )
}
