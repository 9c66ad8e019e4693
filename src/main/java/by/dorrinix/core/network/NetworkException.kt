package by.dorrinix.core.network

/** The loading result (no body yet), under the name the presenters and flows use: [NetworkException2]. */
typealias NetworkException<T> = NetworkException2<T>
