/*
 * Binds the shared adapter to the platform MeasurementManager, adding no members and inheriting
 * each call.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint

@SuppressLint("NewApi", "ClassVerificationFailure")
class MeasurementManagerImplApi33(
        measurementManager: MeasurementManager
) : MeasurementManagerImplCommon(measurementManager)
