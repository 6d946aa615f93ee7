/*
 * Declares an empty class with no fields or methods.
 */
package lanratix.android.modelClasses.MedicalNewsDetails;

public class MedicalNewsDetailsResponseDetails{
}
