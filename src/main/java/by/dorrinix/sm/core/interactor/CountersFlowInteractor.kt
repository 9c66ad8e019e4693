package by.dorrinix.sm.core.interactor

import by.dorrinix.authentication.core.interactor.SwitchingFlow
import by.dorrinix.sm.core.model.LoadMainPagesContinuation
import by.dorrinix.sm.core.model.ServicesNewDependencies
import flowutil.FlowTransforms
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow

class CountersFlowInteractor(val model: ServicesNewDependencies) {
    /**
     * Main-page data passes through the profile error mapper, runs on Dispatchers.Default and is
     * wrapped in SwitchingFlow with 10.
     */
    suspend fun loadCounters(): SwitchingFlow {
        val source = FlowTransforms.transformFlow(
            flow(LoadMainPagesContinuation(model, null)),
            model.profileErrorMapper
        )
        return SwitchingFlow(kotlinx.coroutines.flow.k.n(source, Dispatchers.Default), 10)
    }
}
