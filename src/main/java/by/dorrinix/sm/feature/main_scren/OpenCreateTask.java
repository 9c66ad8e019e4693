/*
 * Holds two flags decoded from a bit mask plus a value, with value-based equality, hash and string
 * forms.
 */
package by.dorrinix.sm.feature.main_scren;

public final class OpenCreateTask {
    public final boolean isExecutor;
    public final boolean preInstalledSection;

    public OpenCreateTask(int i, boolean value) {

        // Bit 1 set makes isExecutor false. Bit 2 set forces preInstalledSection to false and
        // ignores value. For i = 0 and value true both flags are true; for i = 3 both are false.
        boolean z = (i & 1) == 0;
        this.isExecutor = z;
        boolean z2 = (i & 2) != 0 ? false : value;
        this.preInstalledSection = z2;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenCreateTask)) {
            return false;
        }
        OpenCreateTask openCreateTask = (OpenCreateTask) obj;
        return this.isExecutor == openCreateTask.isExecutor && this.preInstalledSection == openCreateTask.preInstalledSection;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the hash codes Java gives true and false. With both flags true the
        // result is 1231 * 31 + 1231 = 39392.
        int i = this.isExecutor ? 1231 : 1237;
        return (this.preInstalledSection ? 1231 : 1237) + (i * 31);
    }

    @Override
    public final String toString() {
        boolean z = this.isExecutor;
        boolean z2 = this.preInstalledSection;
        StringBuilder sb = new StringBuilder("OpenCreateTask(isExecutor=");
        sb.append(z);
        sb.append(", preInstalledSection=");
        sb.append(z2);
        sb.append(")");
        return sb.toString();
    }
}
