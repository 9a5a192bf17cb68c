/*
 * Keeps one selected interface component together with the table it was found in, and holds the
 * static click handler that picks and dispatches menu entries. Each select method either sets both
 * selectedTable and selectedComponent or clears both through clearSelection, so the pair changes
 * together. The getters read through that pair and need a prior successful selection.
 * handleMouseClick sorts Config.menuList into leftList and rightList, fixes the first, selected
 * and second targets, and reads a click point. It then either hit-tests the open menus (alternate
 * view) or routes primary, secondary and tertiary presses to actions.
 */
package unnamed;
public class MovementData {
    static int selectionCounter;
    InterfaceComponent selectedComponent;
    ClientFlags selectedTable;
    public static boolean selectionLocked;
    /**
     * Looks the component up first. Only when it is found does it take the table from
     * HandlerTable.tables, indexed by the top 16 bits of packedId; for example, packedId
     * 0x00050003 uses tables[5]. A miss clears both fields and returns false.
     */
    boolean selectNode(int packedId, int componentId) {
        InterfaceComponent component = ClientReset.findComponent(packedId, componentId, 1710437652);
        if (component != null) {
            selectedTable = HandlerTable.tables[packedId >> 16];
            selectedComponent = component;
            return true;
        }
        clearSelection(1850939109);
        return false;
    }
    /**
     * Asks the selected table for the component keyed by the selected component's id after the
     * same multiplication used by the successor and predecessor getters. With no selection held,
     * such as after clearSelection or a failed select, it throws NullPointerException.
     */
    InterfaceComponent getLinkedNode(short dummy) {
        return selectedTable.getComponent(-1460120143 * selectedComponent.componentId, 1475608922);
    }
    /**
     * Same find-then-table steps as selectNode; the trailing int is not read.
     */
    boolean selectNodeAt(int packedId, int componentId, int dummy) {
        InterfaceComponent component = ClientReset.findComponent(packedId, componentId, 1885507369);
        if (component != null) {
            selectedTable = HandlerTable.tables[packedId >> 16];
            selectedComponent = component;
            return true;
        }
        clearSelection(1850939109);
        return false;
    }
    /**
     * Same find-then-table steps as selectNode.
     */
    boolean selectNodeInPlane(int packedId, int componentId) {
        InterfaceComponent component = ClientReset.findComponent(packedId, componentId, 1781652466);
        if (component != null) {
            selectedTable = HandlerTable.tables[packedId >> 16];
            selectedComponent = component;
            return true;
        }
        clearSelection(1850939109);
        return false;
    }
    /**
     * Every failed select calls this, so a miss never leaves the previous selection in place.
     */
    void clearSelection(int dummy) {
        selectedTable = null;
        selectedComponent = null;
    }
    /**
     * Returns exactly what getLinkedNode returns, with the same null precondition.
     */
    InterfaceComponent getSuccessorNode() {
        return selectedTable.getComponent(-1460120143 * selectedComponent.componentId, 2105619575);
    }
    /**
     * Returns exactly what getLinkedNode returns, with the same null precondition.
     */
    InterfaceComponent getPredecessorNode() {
        return selectedTable.getComponent(-1460120143 * selectedComponent.componentId, 1156728382);
    }
    MovementData() {
    }
    /**
     * Same find-then-table steps as selectNode.
     */
    boolean selectNodeByKey(int packedId, int componentId) {
        InterfaceComponent component = ClientReset.findComponent(packedId, componentId, 1352494036);
        if (component != null) {
            selectedTable = HandlerTable.tables[packedId >> 16];
            selectedComponent = component;
            return true;
        }
        clearSelection(1850939109);
        return false;
    }
    /**
     * Clears the pair like clearSelection but takes no argument.
     */
    void resetSelection() {
        selectedTable = null;
        selectedComponent = null;
    }
    /**
     * Selects from a table the caller supplies instead of one found from a packed id. A null table
     * and a component missing from the table both clear the selection and return false.
     */
    boolean selectFromTable(ClientFlags table, int componentId, int dummy) {
        if (table != null) {
            InterfaceComponent component = table.getComponent(componentId, 1218168723);
            if (component != null) {
                selectedTable = table;
                selectedComponent = component;
                return true;
            }
        }
        clearSelection(1850939109);
        return false;
    }
    /**
     * Same steps as selectFromTable; the extra int is not read.
     */
    boolean selectFromTableByIndex(ClientFlags table, int componentId, int dummy) {
        if (table != null) {
            InterfaceComponent component = table.getComponent(componentId, 1839122905);
            if (component != null) {
                selectedTable = table;
                selectedComponent = component;
                return true;
            }
        }
        clearSelection(1850939109);
        return false;
    }
    /**
     * Same steps as selectFromTable; the two extra ints are not read.
     */
    boolean selectFromTableWithFlag(ClientFlags table, int componentId, int dummy, int listId) {
        if (table != null) {
            InterfaceComponent component = table.getComponent(componentId, 1908385707);
            if (component != null) {
                selectedTable = table;
                selectedComponent = component;
                return true;
            }
        }
        clearSelection(1850939109);
        return false;
    }
    /**
     * Nothing happens unless the value derived from client.cutsceneArchiveId is negative. Each
     * inner branch returns on its own.
     */
    static void handleMouseClick(int dummy) {
        if (client.cutsceneArchiveId * 1769608701 < 0) {
            Viewport font = GameConstants.selectWorld(1243070475);
            // Outside the alternate view, isInverted is recomputed on every call. It becomes true
            // when a limit from Config.fogDistance is set (not -1) and the entry count derived
            // from Config.cameraX reaches it. It also becomes true when the header (26 with
            // horizontal layout, else 22) plus row step times count exceeds the value from
            // ViewportSize.maxWidth. Example: step 15, 10 entries and horizontal layout give 26 +
            // 150 = 176.
            if (!Config.isAltView) {
                Config.isInverted = (Config.fogDistance * -1328282429 != -1) && (-616690453 * Config.cameraX >= Config.fogDistance * -1328282429) || ((Config.isHorizontalLayout ? 26 : 22) + 900702321 * Config.cacheSeed * (-616690453 * Config.cameraX) > -2099024843 * ViewportSize.maxWidth);
            }
            // Both side lists are emptied before refilling, so entries from an earlier click do
            // not carry over.
            Config.leftList.clear(-826135440);
            Config.rightList.clear(48347320);
            // Only entries whose type, derived from menuEntry.x, is below 1000 are unlinked and
            // sorted. Types 2, 8, 15, 16, 17, 58 and 59 go to rightList and every other such type
            // goes to leftList. Entries of type 1000 or more stay in menuList.
            for (MenuEntry menuEntry = (MenuEntry) Config.menuList.first(-943655812); menuEntry != null; menuEntry = (MenuEntry) Config.menuList.next(271840949)) {
                int entryType = menuEntry.x * 100471603;
                if (entryType < 1000) {
                    menuEntry.unlink(831464425);
                    if (59 == entryType || 2 == entryType || 8 == entryType || 17 == entryType || 15 == entryType || 16 == entryType || 58 == entryType) Config.rightList.add(menuEntry, -1364105110);
                    else Config.leftList.add(menuEntry, -1364105110);
                }
            }
            // The entries still in menuList are then passed to both side lists through addAll,
            // left first.
            Config.leftList.addAll(Config.menuList, 2113108081);
            Config.rightList.addAll(Config.menuList, 2116935302);
            // Targets need at least two entries, and head.next is the first node after the list
            // head. firstTarget is that node, or the one after it when isMoveTargetActive holds
            // and there are more than two entries. selectedTarget is the first node, and
            // secondTarget is the node after it only when there are more than two entries.
            if (Config.cameraX * -616690453 > 1) {
                if (EventDispatch.isMoveTargetActive((byte) 24) && Config.cameraX * -616690453 > 2) ColorKey.firstTarget = (MenuEntry) Config.menuList.head.next.next;
                else ColorKey.firstTarget = (MenuEntry) Config.menuList.head.next;
                ScriptRunner.selectedTarget = (MenuEntry) Config.menuList.head.next;
                if (Config.cameraX * -616690453 > 2) TargetHolder.secondTarget = (MenuEntry) ScriptRunner.selectedTarget.next;
                else TargetHolder.secondTarget = null;
            } else {
                // With zero or one entry all three targets are cleared, so later dispatch finds
                // nothing.
                ColorKey.firstTarget = null;
                ScriptRunner.selectedTarget = null;
                TargetHolder.secondTarget = null;
            }
            // The click point comes from the first queued TargetNode when there is one, otherwise
            // from the current ScreenSize.bounds position.
            TargetNode targetNode = (TargetNode) client.targetList.first(-943655812);
            int clickX;
            int clickY;
            if (targetNode != null) {
                clickX = targetNode.getIndexCount((byte) 1);
                clickY = targetNode.getStride(-132305139);
            } else {
                clickX = ScreenSize.bounds.getX(1879633832);
                clickY = ScreenSize.bounds.getY(-919774952);
            }
            // In the alternate view, the target filter decides between row selection and the
            // outside-click handling further down.
            if (Config.isAltView) {
                if (IntHashTable.isValidTarget(CursorDefinition.filters.targetFilter, targetNode, -113929931)) {
                    // First the open submenu is hit-tested, edges included: from OverlayX.originX
                    // across OverlayWidth.width, and from the InstanceNode.instanceCount value
                    // down by OverlayHeight.cacheSize.
                    if (Config.activeMenu != null && clickX >= OverlayX.originX * -488426303 && clickX <= -488426303 * OverlayX.originX + 1348272679 * OverlayWidth.width && clickY >= -433271145 * InstanceNode.instanceCount && clickY <= InstanceNode.instanceCount * -433271145 + OverlayHeight.cacheSize * -99592927) {
                        int selectedRow = -1;
                        // Rows are tested top to bottom with no break, so if bands overlap the
                        // last matching row wins. Example without horizontal layout: top 100 and
                        // step 15 put row 0 at rowY 131, hit for 118 < clickY < 134. Row 1 sits at
                        // 146, hit for 133 < clickY < 149, so the bands meet without overlap.
                        for (int row = 0; row < Config.activeMenu.count * -408801003; row++) {
                            if (Config.isHorizontalLayout) {
                                int rowY = row * (Config.cacheSeed * 900702321) + (font.ascent * 149095545 + (-433271145 * InstanceNode.instanceCount + 20) + 1);
                                if (clickY > rowY - 149095545 * font.ascent - 1 && clickY < rowY + 1387666535 * font.descent) selectedRow = row;
                            } else {
                                int rowY = InstanceNode.instanceCount * -433271145 + 31 + row * (900702321 * Config.cacheSeed);
                                if (clickY > rowY - 13 && clickY < rowY + 3) selectedRow = row;
                            }
                        }
                        if (-1 != selectedRow) {
                            // The chosen row becomes an entry by counting along
                            // activeMenu.entries; a row past the end dispatches nothing.
                            int index = 0;
                            LinkedNodeIterator iterator = new LinkedNodeIterator(Config.activeMenu.entries);
                            for (MenuEntry menuEntry = (MenuEntry) iterator.restartAndNextIndexed(-1397271347); menuEntry != null; menuEntry = (MenuEntry) iterator.next()) {
                                if (index == selectedRow) {
                                    PacketActionDispatcher.handleMenuAction(menuEntry, clickX, clickY, -1410357998);
                                    break;
                                }
                                index++;
                            }
                        }
                        // A click inside the submenu resets state and ends handling, whether or
                        // not a row was hit.
                        ListUtil.resetState(1659704005);
                        return;
                    }
                    // Next comes the main menu rectangle: from ViewportState.baseX across
                    // Config.frameCounter, and from ViewportOffset.baseY down by
                    // ClientException.menuHeight.
                    if (clickX >= 1850939109 * ViewportState.baseX && clickX <= 1850939109 * ViewportState.baseX + Config.frameCounter * 1192449385 && clickY >= ViewportOffset.baseY * -1683141237 && clickY <= ClientException.menuHeight * -1580662441 + -1683141237 * ViewportOffset.baseY) {
                        // When not inverted, rows are laid out bottom-up because rowY uses count -
                        // 1 - row, so row 0 is lowest. Example: 3 entries, top 100, step 15 and no
                        // horizontal layout put row 0 at 161 and row 2 at 131.
                        if (!Config.isInverted) {
                            int selectedRow = -1;
                            for (int row = 0; row < Config.cameraX * -616690453; row++) {
                                if (Config.isHorizontalLayout) {
                                    int rowY = font.ascent * 149095545 + (ViewportOffset.baseY * -1683141237 + 20) + 1 + Config.cacheSeed * 900702321 * (Config.cameraX * -616690453 - 1 - row);
                                    if (clickY > rowY - font.ascent * 149095545 - 1 && clickY < 1387666535 * font.descent + rowY) selectedRow = row;
                                } else {
                                    int rowY = (Config.cameraX * -616690453 - 1 - row) * (900702321 * Config.cacheSeed) + (ViewportOffset.baseY * -1683141237 + 31);
                                    if (clickY > rowY - 13 && clickY < rowY + 3) selectedRow = row;
                                }
                            }
                            if (selectedRow != -1) {
                                int index = 0;
                                // Row indices map straight onto menuList order through
                                // EntryCursor.
                                EntryCursor cursor = new EntryCursor(Config.menuList);
                                for (MenuEntry menuEntry = (MenuEntry) cursor.first(-460874287); menuEntry != null; menuEntry = (MenuEntry) cursor.next()) {
                                    if (selectedRow == index) {
                                        PacketActionDispatcher.handleMenuAction(menuEntry, clickX, clickY, 2091562024);
                                        break;
                                    }
                                    index++;
                                }
                            }
                            ListUtil.resetState(-1270581731);
                            return;
                        }
                        // When inverted, rows run top-down over the grouped list, counted by the
                        // value from Config.cameraY, and the first hit stops the scan.
                        int selectedRow = -1;
                        for (int row = 0; row < -1010793223 * Config.cameraY; row++) {
                            if (Config.isHorizontalLayout) {
                                int rowY = row * (900702321 * Config.cacheSeed) + (1 + (149095545 * font.ascent + (ViewportOffset.baseY * -1683141237 + 20)));
                                if (clickY > rowY - font.ascent * 149095545 - 1 && clickY < font.descent * 1387666535 + rowY) {
                                    selectedRow = row;
                                    break;
                                }
                            } else {
                                int rowY = 31 + ViewportOffset.baseY * -1683141237 + row * (Config.cacheSeed * 900702321);
                                if (clickY > rowY - 13 && clickY < rowY + 3) {
                                    selectedRow = row;
                                    break;
                                }
                            }
                        }
                        if (selectedRow != -1) {
                            int index = 0;
                            // Each MenuGroup dispatches the entry held at its entries sentinel
                            // node. State is reset only on a hit; a miss returns without a reset.
                            LinkedNodeIterator iterator = new LinkedNodeIterator(Config.menuEntries);
                            for (MenuGroup menuGroup = (MenuGroup) iterator.restartAndNextIndexed(-2147033931); menuGroup != null; menuGroup = (MenuGroup) iterator.next()) {
                                if (selectedRow == index) {
                                    PacketActionDispatcher.handleMenuAction((MenuEntry) menuGroup.entries.sentinel.node, clickX, clickY, -250644496);
                                    ListUtil.resetState(103443311);
                                    return;
                                }
                                index++;
                            }
                        }
                        return;
                    }
                    // A click outside both rectangles while the filter passes returns with no
                    // changes.
                    return;
                }
                // When the filter fails, the submenu counts a 10-pixel margin as inside. A click
                // beyond that margin while a submenu is open calls ClassRegistry.resetSession.
                boolean insideMenu = false;
                if (Config.activeMenu != null) {
                    if (clickX >= OverlayX.originX * -488426303 - 10 && clickX <= OverlayX.originX * -488426303 + 1348272679 * OverlayWidth.width + 10 && clickY >= InstanceNode.instanceCount * -433271145 - 10 && clickY <= 10 + (InstanceNode.instanceCount * -433271145 + OverlayHeight.cacheSize * -99592927)) insideMenu = true;
                    else ClassRegistry.resetSession((short) 20522);
                }
                if (!insideMenu) {
                    // Inside the main menu plus the same margin nothing is dispatched. Only in
                    // inverted mode does the hit row's group, when it has more than one entry,
                    // open an options menu at that row's top edge (rowY - ascent - 1, or rowY -
                    // 13).
                    if (clickX >= ViewportState.baseX * 1850939109 - 10 && clickX <= 1850939109 * ViewportState.baseX + Config.frameCounter * 1192449385 + 10 && clickY >= -1683141237 * ViewportOffset.baseY - 10 && clickY <= ViewportOffset.baseY * -1683141237 + -1580662441 * ClientException.menuHeight + 10) {
                        if (Config.isInverted) {
                            int selectedRow = -1;
                            int rowTop = -1;
                            for (int row = 0; row < Config.cameraY * -1010793223; row++) {
                                if (Config.isHorizontalLayout) {
                                    int rowY = 20 + -1683141237 * ViewportOffset.baseY + font.ascent * 149095545 + 1 + row * (900702321 * Config.cacheSeed);
                                    if (clickY > rowY - 149095545 * font.ascent - 1 && clickY < 1387666535 * font.descent + rowY) {
                                        selectedRow = row;
                                        rowTop = rowY - 149095545 * font.ascent - 1;
                                        break;
                                    }
                                } else {
                                    int rowY = 31 + ViewportOffset.baseY * -1683141237 + row * (Config.cacheSeed * 900702321);
                                    if (clickY > rowY - 13 && clickY < 3 + rowY) {
                                        selectedRow = row;
                                        rowTop = rowY - 13;
                                        break;
                                    }
                                }
                            }
                            if (-1 != selectedRow) {
                                int index = 0;
                                LinkedNodeIterator iterator = new LinkedNodeIterator(Config.menuEntries);
                                for (MenuGroup menuGroup = (MenuGroup) iterator.restartAndNextIndexed(997736677); menuGroup != null; menuGroup = (MenuGroup) iterator.next()) {
                                    if (index == selectedRow) {
                                        if (-408801003 * menuGroup.count > 1) UiLayoutHelper.openOptionsMenu(menuGroup, rowTop, (byte) -48);
                                        return;
                                    }
                                    index++;
                                }
                            }
                            return;
                        }
                        return;
                    }
                    // Reached only for a click outside the padded main menu when no submenu
                    // claimed it.
                    ListUtil.resetState(232886048);
                }
                return;
            }
            // In the normal view three filters judge the click. A primary or secondary press also
            // counts as tertiary when client.cameraMode gives 1 with more than two entries, or
            // when ReadinessCheck reports ready.
            boolean primaryPressed = IntHashTable.isValidTarget(CursorDefinition.filters.primaryFilter, targetNode, -210308434);
            boolean secondaryPressed = IntHashTable.isValidTarget(CursorDefinition.filters.secondaryFilter, targetNode, -1495403999);
            boolean tertiaryPressed = IntHashTable.isValidTarget(CursorDefinition.filters.tertiaryFilter, targetNode, -593377694);
            if ((primaryPressed || secondaryPressed) && (557362933 * client.cameraMode == 1 && -616690453 * Config.cameraX > 2 || ReadinessCheck.isSomethingReady(1941196009))) tertiaryPressed = true;
            // The branches are exclusive and checked in order. A tertiary press with at least one
            // entry shows a tooltip, or sets loadCounter when a component is active or a drag is
            // counting. Otherwise a secondary press dispatches secondTarget. Otherwise a primary
            // press dispatches firstTarget, or parks it when busy. Failing all that, a primary
            // press resets a pending camera.
            if (tertiaryPressed && -616690453 * Config.cameraX > 0) {
                if (client.activeComponent == null && -1107301115 * client.dragCounter == 0) TooltipRenderer.handleTooltip(clickX, clickY, -893201848);
                else Config.loadCounter = -1041743958;
            } else if (secondaryPressed) {
                if (TargetHolder.secondTarget != null) PacketActionDispatcher.handleMenuAction(TargetHolder.secondTarget, clickX, clickY, -958904021);
            } else if (primaryPressed && ColorKey.firstTarget != null) {
                // Busy means a component is active or dragCounter is positive; the click is
                // deferred rather than dropped.
                boolean busy = client.activeComponent != null || -1107301115 * client.dragCounter > 0;
                if (busy) {
                    Config.loadCounter = -520871979;
                    Config.pendingTarget = ColorKey.firstTarget;
                } else PacketActionDispatcher.handleMenuAction(ColorKey.firstTarget, clickX, clickY, 1042798538);
            } else if (primaryPressed && client.hasPendingCamera) CameraState.resetCamera(-330530444);
            // When idle, the deferred state is cleared. The busy path fails this test, so the
            // pendingTarget it just stored survives this call.
            if (client.activeComponent == null && -1107301115 * client.dragCounter == 0) {
                Config.loadCounter = 0;
                Config.pendingTarget = null;
            }
            return;
        }
    }
    /**
     * Looks up the cached WidgetEvent for widgetId using the fixed first argument 13, then
     * dispatches it. If the lookup returns null, dispatch throws NullPointerException.
     */
    public static void activateWidget(int widgetId, int dummy) {
        WidgetEvent widgetEvent = CacheLookup.lookupCached(13, widgetId);
        widgetEvent.dispatch(1211048456);
    }
}
