package by.dorrinix.core.network

/** The loading result (no body yet), under the name the screens' result handlers use: [NetworkException2]. */
typealias NetworkLoading<T> = NetworkException2<T>
