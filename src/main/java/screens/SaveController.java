/* Runs a save and then the caller's onSaved. */
package screens;

public final class SaveController {
    public final java.util.List<model.SaveRequest> saved = new java.util.ArrayList<>();

    public void save(model.SaveRequest request, h6.a_2 onSaved) {
        saved.add(request);
        onSaved.d();
    }
}
