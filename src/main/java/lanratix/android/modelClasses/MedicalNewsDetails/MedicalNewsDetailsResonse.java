/*
 * Wraps a MedicalNewsDetailsResponseDetails in a private field that has no accessors.
 */
package lanratix.android.modelClasses.MedicalNewsDetails;

public class MedicalNewsDetailsResonse{
    private MedicalNewsDetailsResponseDetails response;
}
