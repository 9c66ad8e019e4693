/*
 * Moxy view contract for the first create-task step: show uploads, show a wait-for-upload message,
 * advance, toggle content, report a screen name.
 */
package by.dorrinix.sm.feature.create_task.step_one;

import by.dorrinix.uploader.core.entity.ImageUpload;

import java.util.List;

import moxy.MvpView;

public interface StepOneView extends MvpView {
    void showImages(List<ImageUpload> list);

    void showWaitImageUploadingMessage();

    void nextStep();

    void setUpContent(boolean upAllowed);

    void trackScreen(String screenName);
}
