package by.dorrinix.sm.core.model

import by.dorrinix.sm.core.backend.api.ServicesApi

/** Marks proposals as seen through [api] (the request is built in n0_2, tag 27; ProposalSeenCallback settles it). */
class ProposalSeenModel(val api: ServicesApi)
