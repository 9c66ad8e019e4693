/*
 * Relays each CreateFilterView call from the presenter to the attached views through Moxy's
 * command queue, so calls made while no view is attached are kept for later. Each interface method
 * builds a matching ViewCommand that holds its arguments and passes it to
 * viewCommands.beforeApply. If at least one view is attached, it then invokes the same method on
 * each view and finally calls afterApply. The strategy class and tag given to each command decide
 * what is replayed: one-execution commands reach a view once, while add-to-end-single-tag commands
 * keep only the newest command for each tag.
 */
package by.dorrinix.sm.feature.create_filter;

import by.dorrinix.sm.core.backend.entity.services.region.Region;
import by.dorrinix.sm.core.backend.entity.services.section.Section;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CreateFilterViewState extends MvpViewState<CreateFilterView> implements CreateFilterView {

    /**
     * Finishing is one-shot: once a view has received it, it leaves the queue, so a view that
     * attaches later is not finished a second time.
     */
    public class FinishFilterCreationCommand extends ViewCommand<CreateFilterView> {
        public FinishFilterCreationCommand() {
            super("finishFilterCreation", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(CreateFilterView createFilterView) {
            createFilterView.finishFilterCreation();
        }
    }

    public class OpenSectionsScreenCommand extends ViewCommand<CreateFilterView> {
        public OpenSectionsScreenCommand() {
            // One-shot: a reattached view does not open the picker again.
            super("openSectionsScreen", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(CreateFilterView createFilterView) {
            createFilterView.openSectionsScreen();
        }
    }

    /**
     * Uses the same one-shot rule as the sections command, so each call opens the regions picker
     * once and a reattached view does not open it again.
     */
    public class OpenRegionsScreenCommand extends ViewCommand<CreateFilterView> {
        public OpenRegionsScreenCommand() {
            super("openRegionsScreen", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(CreateFilterView createFilterView) {
            createFilterView.openRegionsScreen();
        }
    }

    /**
     * Shares the tag creation_filter with ShowCreationFormCommand, so queuing either one removes
     * the other. A view that attaches later sees only the one called last; for example, form then
     * filter replays just the filter.
     */
    public class ShowCreationFilterCommand extends ViewCommand<CreateFilterView> {
        public ShowCreationFilterCommand() {
            super("creation_filter", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(CreateFilterView createFilterView) {
            createFilterView.showCreationFilter();
        }
    }

    /**
     * Counterpart of ShowCreationFilterCommand under the same tag, so the form and the filter
     * never both sit in the queue.
     */
    public class ShowCreationFormCommand extends ViewCommand<CreateFilterView> {
        public ShowCreationFormCommand() {
            super("creation_filter", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(CreateFilterView createFilterView) {
            createFilterView.showCreationForm();
        }
    }

    /**
     * One-shot, so a reattached view does not show the same snackbar error again; the Throwable is
     * held only until it is delivered.
     */
    public class ShowSnackErrorCommand extends ViewCommand<CreateFilterView> {
        public final Throwable error;

        public ShowSnackErrorCommand(Throwable th) {
            super("showSnackError", OneExecutionStateStrategy.class);
            this.error = th;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(CreateFilterView createFilterView) {
            createFilterView.showSnackError(this.error);
        }
    }

    /**
     * Carries the five arguments of updateState. No other command in this class uses its tag
     * state, so only the newest full state stays in the queue and a reattached view gets exactly
     * that one.
     */
    public class UpdateFilterCommand extends ViewCommand<CreateFilterView> {
        public final List<Section> sections;
        public final int sectionIndex;
        public final boolean allowMulti;
        public final List<Region> regions;
        public final int regionIndex;

        public UpdateFilterCommand(List<Section> list, int i, boolean z, List<Region> list2, int i2) {
            super("state", AddToEndSingleTagStrategy.class);
            this.sections = list;
            this.sectionIndex = i;
            this.allowMulti = z;
            this.regions = list2;
            this.regionIndex = i2;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(CreateFilterView createFilterView) {
            createFilterView.updateState(this.sections, this.sectionIndex, this.allowMulti, this.regions, this.regionIndex);
        }
    }

    /**
     * Unlike the state command, region updates are one-shot. A view that attaches later gets the
     * last UpdateFilterCommand but none of the updateRegions calls that were already delivered.
     */
    public class UpdateRegionsCommand extends ViewCommand<CreateFilterView> {
        public final List<Region> regions;
        public final int regionIndex;

        public UpdateRegionsCommand(List<Region> list, int i) {
            super("updateRegions", OneExecutionStateStrategy.class);
            this.regions = list;
            this.regionIndex = i;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(CreateFilterView createFilterView) {
            createFilterView.updateRegions(this.regions, this.regionIndex);
        }
    }

    /**
     * Handles the section list and its index with the same one-shot rule as UpdateRegionsCommand.
     */
    public class UpdateSectionsCommand extends ViewCommand<CreateFilterView> {
        public final List<Section> sections;
        public final int index;

        public UpdateSectionsCommand(List<Section> list, int i) {
            super("updateSections", OneExecutionStateStrategy.class);
            this.sections = list;
            this.index = i;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(CreateFilterView createFilterView) {
            createFilterView.updateSections(this.sections, this.index);
        }
    }

    @Override // by.dorrinix.sm.feature.create_filter.CreateFilterView
    public void showCreationForm() {
        ViewCommand showCreationFormCommand = new ShowCreationFormCommand();
        // beforeApply runs before the view check so the command is queued even with no view
        // attached, and for this tag the older form or filter command is dropped; returning early
        // then leaves it queued for replay when a view attaches.
        this.viewCommands.beforeApply(showCreationFormCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CreateFilterView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showCreationForm();
        }
        // afterApply comes only after every attached view has run the call. For one-shot commands
        // this step takes them out of the queue, so skipping it would replay them on the next
        // attach.
        this.viewCommands.afterApply(showCreationFormCommand);
    }

    @Override // by.dorrinix.sm.feature.create_filter.CreateFilterView
    public void showCreationFilter() {
        ViewCommand showCreationFilterCommand = new ShowCreationFilterCommand();
        this.viewCommands.beforeApply(showCreationFilterCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CreateFilterView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showCreationFilter();
        }
        this.viewCommands.afterApply(showCreationFilterCommand);
    }

    @Override // by.dorrinix.sm.feature.create_filter.CreateFilterView
    public void updateRegions(List<Region> list, int i) {
        ViewCommand updateRegionsCommand = new UpdateRegionsCommand(list, i);
        // Queued first, then delivered, in the same order as showCreationForm, so regions passed
        // while no view is attached reach the next view once.
        this.viewCommands.beforeApply(updateRegionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CreateFilterView> it = views.iterator();
        while (it.hasNext()) {
            it.next().updateRegions(list, i);
        }
        this.viewCommands.afterApply(updateRegionsCommand);
    }

    @Override // by.dorrinix.sm.feature.create_filter.CreateFilterView
    public void updateState(List<Section> list, int i, boolean z, List<Region> list2, int i2) {
        ViewCommand updateFilterCommand = new UpdateFilterCommand(list, i, z, list2, i2);
        // The five arguments go unchanged both to the stored command and to each view, so a replay
        // matches the live call.
        this.viewCommands.beforeApply(updateFilterCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CreateFilterView> it = views.iterator();
        while (it.hasNext()) {
            it.next().updateState(list, i, z, list2, i2);
        }
        this.viewCommands.afterApply(updateFilterCommand);
    }

    @Override // by.dorrinix.sm.feature.create_filter.CreateFilterView
    public void finishFilterCreation() {
        ViewCommand finishFilterCreationCommand = new FinishFilterCreationCommand();
        // With no view attached, the finish command waits in the queue and runs once when a view
        // attaches.
        this.viewCommands.beforeApply(finishFilterCreationCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CreateFilterView> it = views.iterator();
        while (it.hasNext()) {
            it.next().finishFilterCreation();
        }
        this.viewCommands.afterApply(finishFilterCreationCommand);
    }

    @Override // by.dorrinix.sm.feature.create_filter.CreateFilterView
    public void openSectionsScreen() {
        ViewCommand openSectionsScreenCommand = new OpenSectionsScreenCommand();
        this.viewCommands.beforeApply(openSectionsScreenCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CreateFilterView> it = views.iterator();
        while (it.hasNext()) {
            it.next().openSectionsScreen();
        }
        this.viewCommands.afterApply(openSectionsScreenCommand);
    }

    @Override // by.dorrinix.sm.feature.create_filter.CreateFilterView
    public void openRegionsScreen() {
        ViewCommand openRegionsScreenCommand = new OpenRegionsScreenCommand();
        // Queued before the view check, so a picker request made with no view attached opens the
        // picker on the next attach.
        this.viewCommands.beforeApply(openRegionsScreenCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CreateFilterView> it = views.iterator();
        while (it.hasNext()) {
            it.next().openRegionsScreen();
        }
        this.viewCommands.afterApply(openRegionsScreenCommand);
    }

    @Override // by.dorrinix.sm.feature.create_filter.CreateFilterView
    public void showSnackError(Throwable th) {
        ViewCommand showSnackErrorCommand = new ShowSnackErrorCommand(th);
        // The same Throwable instance goes to the stored command and to every attached view.
        this.viewCommands.beforeApply(showSnackErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CreateFilterView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showSnackError(th);
        }
        this.viewCommands.afterApply(showSnackErrorCommand);
    }

    @Override // by.dorrinix.sm.feature.create_filter.CreateFilterView
    public void updateSections(List<Section> list, int i) {
        ViewCommand updateSectionsCommand = new UpdateSectionsCommand(list, i);
        this.viewCommands.beforeApply(updateSectionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CreateFilterView> it = views.iterator();
        while (it.hasNext()) {
            it.next().updateSections(list, i);
        }
        this.viewCommands.afterApply(updateSectionsCommand);
    }
}
