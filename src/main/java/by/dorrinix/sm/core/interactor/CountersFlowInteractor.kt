package by.dorrinix.sm.core.interactor

import by.dorrinix.authentication.core.interactor.SwitchingFlow
import by.dorrinix.sm.core.model.loadMainPages
import by.dorrinix.sm.core.model.ServicesNewDependencies
import flowutil.FlowTransforms
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class CountersFlowInteractor(val model: ServicesNewDependencies) {
    /**
     * Main-page data passes through the profile error mapper, runs on Dispatchers.Default and is
     * wrapped in SwitchingFlow with 10.
     */
    suspend fun loadCounters(): SwitchingFlow {
        val source = FlowTransforms.transformFlow(
            loadMainPages(model.servicesApiNew),
            model.authBackend
        )
        return SwitchingFlow(source.flowOn(Dispatchers.Default), 10)
    }
}
