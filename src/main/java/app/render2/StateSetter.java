/*
 * Callback that records a true result in two places: it sets the compose state to TRUE and puts a
 * true constant holder into the target's b field. clearValue resets only b, to the shared false
 * constant, and leaves the state untouched.
 */
package app.render2;

import androidx.compose.runtime.k0_2;

public final class StateSetter extends evnotor.TaskFilterMapper {
    public final k0_2 state;
    public final io.reactivex.rxjava3.internal.operators.single.h target;

    public StateSetter(k0_2 mutableState, io.reactivex.rxjava3.internal.operators.single.h targetHolder) {
        this.state = mutableState;
        this.target = targetHolder;
    }

    @Override // evnotor.TaskFilterMapper
    public final void setTrue() {
        this.state.setValue(Boolean.TRUE);
        ConstantBoolean value = new ConstantBoolean(true);
        // setTrue makes a new holder on each call, while clearValue reuses the single shared
        // falseValue.
        this.target.b = value;
    }

    @Override // evnotor.TaskFilterMapper
    public final void clearValue() {
        this.target.b = TextDrawing.falseValue;
    }
}
