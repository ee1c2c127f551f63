package unnamed;

import android.view.WindowInsetsController;

/**
 * Concrete insets controller that adds nothing and passes the platform controller and listener
 * adapter to BaseInsetsController.
 */
public final class InsetsControllerImpl extends BaseInsetsController {
    public InsetsControllerImpl(WindowInsetsController insetscontroller, ListenerAdapter windowinsetscontrollerlistenercompatimpl) {
        super(insetscontroller, windowinsetscontrollerlistenercompatimpl);
    }

}
