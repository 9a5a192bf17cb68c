/*
 * Declares six boolean predicates, each testing a widget against the match entry array at one
 * index using the client state; matchesWithLimit also takes an integer limit.
 */
package unnamed;

 public interface ConditionCheck {

   boolean matchesPrimary(WidgetInfo widget, MatchEntry[] entries, int index, ClientState2 gameState);

   boolean matchesSecondary(WidgetInfo widget, MatchEntry[] entries, int index, ClientState2 gameState);

   boolean matchesTertiary(WidgetInfo widget, MatchEntry[] entries, int index, ClientState2 gameState);

   boolean matchesQuaternary(WidgetInfo widget, MatchEntry[] entries, int index, ClientState2 gameState);

   boolean matchesWithLimit(WidgetInfo widget, MatchEntry[] entries, int index, ClientState2 gameState, int limit);

   boolean matchesFallback(WidgetInfo widget, MatchEntry[] entries, int index, ClientState2 gameState);
}
