/*
 * Moxy view contract for the second step of task creation. CreateTaskStepTwoViewState records each
 * call and decides, per method, whether the call survives view recreation.
 */
package by.dorrinix.sm.feature.create_task.step_two;

import by.dorrinix.sm.core.backend.entity.services.section.Section;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import moxy.MvpView;

public interface CreateTaskStepTwoView extends MvpView {
    void setValidateView(boolean validateView);

    void setSelectedId(long selectedId);

    void enableFields(boolean enable);

    void showError(Throwable throwable);

    void showState();

    void validateUser();

    void successEditTask();

    void disableName();

    /**
     * Every form value arrives in this one call, so a replay restores the whole form at once.
     */
    void setTaskData(Section currentSection, String name, Date date, Boolean isDateAcceptable, BigDecimal budget, String imagePath1, String imagePath2, long quantity, String address, String landline, String mobile, List<String> currencies);

    void showItem(long categoryId);

    void trackScreen(String screenName);
}
