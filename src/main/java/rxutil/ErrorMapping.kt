package rxutil

/** The services requests' error mapping under the name the executors search calls: [app.util.AppUtils]. */
typealias ErrorMapping = app.util.AppUtils
