// Stand-in for the Firebase event type sent when the data-collection default changes: the
// messaging auto-init holder subscribes to it until the app chooses auto-init itself.
package c.e.d;

/**
 * Carries no enabled flag, unlike Firebase's DataCollectionDefaultChange.
 */
public class a_2 {
}
