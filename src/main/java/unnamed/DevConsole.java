/*
 * Implements an in-game developer console whose state lives entirely in static fields: a 500-entry
 * text buffer kept newest-first, the prompt's input text, caret, history and scroll positions, and
 * an open flag. printLine and its addLine twins timestamp text, split it at newlines, push each
 * part to the front of the buffer and mirror it to an optional log file, masking directlogin
 * passwords. The renderConsole methods draw the panel from this shared state: background, a
 * scrollbar, the visible rows split into columns, the prompt and a blinking caret. submitInput
 * echoes the typed text and hands it on; runCommand matches text commands in two groups and can
 * forward the command to the server as a packet, while runScript feeds a script's lines through
 * submitInput one at a time, stopping at pause lines. runDebugCommand handles numeric debug codes,
 * and the trailing methods serve camera settings, queued entries and script stack operations.
 */
package unnamed;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.lang.Runtime;

/**
 * Every member is static and the constructor throws, so the class only groups the console's shared
 * state and operations and is never instantiated.
 */
public class DevConsole {

  /**
   * Position where a paused script resumes; runScript stores the index after the pause line here,
   * through the same multiplier used on every read and write, while the script's lines go to
   * ScriptArgs.args.
   */
  static int scriptResumeIndex;
  /**
   * Height of one output row, computed in initConsole from LayoutHolder.layoutData; renderConsole
   * divides CONSOLE_HEIGHT by it, so it must be set before the first draw or that division fails.
   */
  static int lineHeight;
  static final String SUCCESS = "Success";
  /**
   * Number of filled entries in lines; printLine grows it until it reaches lines.length - 1 and
   * cls resets it to zero without clearing the array.
   */
  static int lineCount = 0;
  /**
   * Index of the newest row shown at the bottom of the panel; zero means the view follows new
   * output, and printLine advances it while nonzero so a scrolled-back view keeps showing the same
   * text.
   */
  static int scrollOffset = 0;
  /**
   * Text after the prompt; submitInput trims it before use, and setInputText, runScript and
   * recallHistory replace or extend it.
   */
  static String inputText = "";
  /**
   * Which previously entered command recallHistory restores, counting 1 as the most recent; zero
   * makes it clear the input, and submitInput resets it to zero.
   */
  static int historyIndex = 0;
  /**
   * Caret position within inputText; renderConsole takes a substring up to it, so it must stay
   * between zero and the text length or drawing throws.
   */
  static int cursorPosition = 0;
  /**
   * Fed into the top byte of the panel's fill color; openConsole resets it to zero each time the
   * console opens.
   */
  static int backgroundAlpha = 0;
  static final String ALLOWED_CHARS = "\\/.:, _-+[]~@";
  /**
   * Output buffer with the newest entry at index 0; initConsole allocates 500 entries and fills
   * them with "", so scans over the whole array never meet null.
   */
  static String[] lines;
  /**
   * Height in pixels of the console panel measured from the top of the canvas; the clip,
   * background, row positions and prompt are all placed relative to it.
   */
  static final int CONSOLE_HEIGHT = 350;
  /**
   * True while the console is shown; openConsole sets it, closeConsole clears it, isConsoleOpen
   * reports it.
   */
  static boolean consoleOpen = false;
  static final String FAILURE = "Failure";

  static {
    scriptResumeIndex = 1603721331;
  }

  // Replaces the password of a directlogin command with asterisks.
  static String maskDirectLogin(String text) {
    String prefix = null;
    // Echoed lines look like "hh:mm:ss: --> command"; splitting after the first arrow keeps the
    // timestamp and arrow unmasked and lets the directlogin test below see the command at the
    // start of the remaining text.
    int arrowIndex = text.indexOf("--> ");
    if(arrowIndex >= 0) {
      prefix = text.substring(0, arrowIndex + 4);
      text = text.substring(arrowIndex + 4);
    }

    if(text.startsWith("directlogin ")) {
      // The search starts past "directlogin " (12 characters), so it finds the space between
      // username and password; for "directlogin bob hunter2" that space is at index 15.
      int passwordStart = text.indexOf(" ", "directlogin ".length());
      // With no second space there is no password to hide and the text stays unchanged.
      if(passwordStart >= 0) {
        int length = text.length();
        text = text.substring(0, passwordStart) + " ";

        // One asterisk per remaining character keeps the length; continuing the example, indices
        // 16 to 22 give "directlogin bob *******", and spaces inside the password are masked too.
        for(int index = passwordStart + 1; index < length; ++index) {
          text = text + "*";
        }
      }
    }

    // Reattaches the untouched timestamp and arrow so the result reads like the input apart from
    // the password.
    if(prefix != null) {
      text = prefix + text;
    }

    return text;
  }

  /**
   * Throws on any construction attempt, so nothing ever holds a DevConsole instance.
   */
  DevConsole() throws Throwable {
    throw new Error();
  }

  static void renderConsole(RenderSurface target) {
    // Limits all drawing to the panel strip: full canvas width, CONSOLE_HEIGHT rows from the top.
    target.setClip(0, 0, DisplayInfo.canvasWidth * 1466617077, CONSOLE_HEIGHT);
    // Background fill; backgroundAlpha goes into bits 24-31 above the fixed RGB value, while the
    // final argument differs from the scrollbar thumb's fill, which passes 2.
    target.fillRect(0, 0, DisplayInfo.canvasWidth * 1466617077, CONSOLE_HEIGHT, -677389141 * backgroundAlpha << 24 | 3351159, 1);
    // Rows that fit in the panel, by integer division; with a row height of 14 this is 350 / 14 =
    // 25 rows.
    int visibleLines = CONSOLE_HEIGHT / (lineHeight * -785579535);
    // With an empty buffer neither the scrollbar nor any rows are drawn, only the prompt below.
    if(-547286631 * lineCount > 0) {
      // Track height leaves a 4 px margin at top and bottom plus one row's height; with rows of 14
      // px it is 350 - 4 - 14 - 4 = 328.
      int trackHeight = CONSOLE_HEIGHT - 4 - -785579535 * lineHeight - 4;
      // Thumb length shrinks as output grows; with 25 visible rows, a 328 px track and 100 lines
      // it is 25 * 328 / 124 = 66, and with a single line it is 25 * 328 / 25 = 328, the whole
      // track.
      int thumbHeight = visibleLines * trackHeight / (-547286631 * lineCount + visibleLines - 1);
      int thumbY = 4;
      // With one line the divisor below would be zero, so the thumb then simply stays at the top
      // margin.
      if(-547286631 * lineCount > 1) {
        // scrollOffset 0 puts the thumb at the bottom of the track and offset lineCount - 1 at the
        // top; with 100 lines, a 66 px thumb and offset 0, thumbY = 4 + 99 * 262 / 99 = 266.
        thumbY += (-547286631 * lineCount - 1 - 81661415 * scrollOffset) * (trackHeight - thumbHeight) / (-547286631 * lineCount - 1);
      }

      // Thumb is 12 px wide starting 16 px from the right edge, the strip that the column width
      // calculation below leaves free.
      target.fillRect(1466617077 * DisplayInfo.canvasWidth - 16, thumbY, 12, thumbHeight, -677389141 * backgroundAlpha << 24 | 3351159, 2);

      // Draws from the row at scrollOffset upward, stopping when the panel is full or the filled
      // part of the buffer ends.
      for(int line = scrollOffset * 81661415; line < 81661415 * scrollOffset + visibleLines && line < -547286631 * lineCount; ++line) {
        // A backspace character inside an entry splits it into columns that share the row's width
        // equally.
        String[] columns = InterfaceConstants.splitString(lines[line], '\b', -911073514);
        // Width minus the 8 px left margin and 16 px scrollbar strip, divided evenly; an 800 px
        // canvas with 2 columns gives (800 - 24) / 2 = 388 px each.
        int columnWidth = (1466617077 * DisplayInfo.canvasWidth - 8 - 16) / columns.length;

        for(int column = 0; column < columns.length; ++column) {
          int columnX = columnWidth * column + 8;
          // Per-column clip keeps long text from running into the next column and leaves an 8 px
          // gap before it.
          target.setClip(columnX, 0, columnX + columnWidth - 8, CONSOLE_HEIGHT);
          // Rows grow upward: the row at scrollOffset sits just above the input strip, whose
          // height initConsole stores in OpcodeHandlers.counter, and each later row is one
          // lineHeight higher; every column passes through StringContext.maskPassword first.
          ServiceLocator2.sharedInstance.drawString(StringContext.maskPassword(columns[column], -1781402976), columnX, CONSOLE_HEIGHT - -1530921627 * OpcodeHandlers.counter - 2 - LayoutHolder.layoutData.descent * 1387666535 - lineHeight * -785579535 * (line - 81661415 * scrollOffset), -1, -16777216, 1271136306);
        }
      }
    }

    // Draws a fixed label right-aligned 25 px from the right edge at y 330, inside the panel's
    // lower part.
    CursorKind.cursorSprite.drawRight("788 1", DisplayInfo.canvasWidth * 1466617077 - 25, 330, -1, -16777216, 1070903608);
    // Restores the full-panel clip after the per-column clips so the prompt area can be drawn.
    target.setClip(0, 0, 1466617077 * DisplayInfo.canvasWidth, CONSOLE_HEIGHT);
    // Called with y at the top of the input strip, spanning the full canvas width.
    target.blitB(0, CONSOLE_HEIGHT - -1530921627 * OpcodeHandlers.counter, DisplayInfo.canvasWidth * 1466617077, -1, (byte) 3);
    // Prompt line: "--> " then the masked input, starting at x 10 near the panel bottom.
    Alignment2.activeFrame.drawString("--> " + StringContext.maskPassword(inputText, -1781402976), 10, CONSOLE_HEIGHT - 1387666535 * Alignment2.tooltipState.descent - 1, -1, -16777216, 1271136306);
    // Caret is drawn only while the client window has focus.
    if(client.focused) {
      int cursorColor = -1;
      // Blinks on a 30-cycle period: cycles with remainder 16 to 29, 14 of every 30, use 0xFFFFFF
      // and the rest use -1.
      if(client.cycle % 30 > 15) {
        cursorColor = 16777215;
      }

      // Caret x is 10 plus the width of "--> " and the masked input up to cursorPosition; the
      // substring is taken of the masked text, so cursorPosition must not exceed its length.
      target.blitD(10 + Alignment2.tooltipState.stringWidth("--> " + StringContext.maskPassword(inputText, -1781402976).substring(0, -112893149 * cursorPosition), (byte)10), CONSOLE_HEIGHT - Alignment2.tooltipState.descent * 1387666535 - 11, 12, cursorColor, -1558712499);
    }

    // Clears the clip so drawing after the console is not confined to the panel.
    target.resetClip();
    GraphicsFactory.placeholder(-992142260);
  }

  /**
   * Performs the same drawing steps as renderConsole; only the trailing integer arguments to
   * helper calls and the byte passed to blitB differ.
   */
  static void renderConsole2(RenderSurface target) {
    target.setClip(0, 0, DisplayInfo.canvasWidth * 1466617077, CONSOLE_HEIGHT);
    target.fillRect(0, 0, DisplayInfo.canvasWidth * 1466617077, CONSOLE_HEIGHT, -677389141 * backgroundAlpha << 24 | 3351159, 1);
    int visibleLines = CONSOLE_HEIGHT / (lineHeight * -785579535);
    if(-547286631 * lineCount > 0) {
      int trackHeight = CONSOLE_HEIGHT - 4 - -785579535 * lineHeight - 4;
      int thumbHeight = visibleLines * trackHeight / (-547286631 * lineCount + visibleLines - 1);
      int thumbY = 4;
      if(-547286631 * lineCount > 1) {
        thumbY += (-547286631 * lineCount - 1 - 81661415 * scrollOffset) * (trackHeight - thumbHeight) / (-547286631 * lineCount - 1);
      }

      target.fillRect(1466617077 * DisplayInfo.canvasWidth - 16, thumbY, 12, thumbHeight, -677389141 * backgroundAlpha << 24 | 3351159, 2);

      for(int line = scrollOffset * 81661415; line < 81661415 * scrollOffset + visibleLines && line < -547286631 * lineCount; ++line) {
        String[] columns = InterfaceConstants.splitString(lines[line], '\b', -935791005);
        int columnWidth = (1466617077 * DisplayInfo.canvasWidth - 8 - 16) / columns.length;

        for(int column = 0; column < columns.length; ++column) {
          int columnX = columnWidth * column + 8;
          target.setClip(columnX, 0, columnX + columnWidth - 8, CONSOLE_HEIGHT);
          ServiceLocator2.sharedInstance.drawString(StringContext.maskPassword(columns[column], -1781402976), columnX, CONSOLE_HEIGHT - -1530921627 * OpcodeHandlers.counter - 2 - LayoutHolder.layoutData.descent * 1387666535 - lineHeight * -785579535 * (line - 81661415 * scrollOffset), -1, -16777216, 1271136306);
        }
      }
    }

    CursorKind.cursorSprite.drawRight("788 1", DisplayInfo.canvasWidth * 1466617077 - 25, 330, -1, -16777216, 1442537520);
    target.setClip(0, 0, 1466617077 * DisplayInfo.canvasWidth, CONSOLE_HEIGHT);
    target.blitB(0, CONSOLE_HEIGHT - -1530921627 * OpcodeHandlers.counter, DisplayInfo.canvasWidth * 1466617077, -1, (byte) 103);
    Alignment2.activeFrame.drawString("--> " + StringContext.maskPassword(inputText, -1781402976), 10, CONSOLE_HEIGHT - 1387666535 * Alignment2.tooltipState.descent - 1, -1, -16777216, 1271136306);
    if(client.focused) {
      int cursorColor = -1;
      if(client.cycle % 30 > 15) {
        cursorColor = 16777215;
      }

      target.blitD(10 + Alignment2.tooltipState.stringWidth("--> " + StringContext.maskPassword(inputText, -1781402976).substring(0, -112893149 * cursorPosition), (byte)10), CONSOLE_HEIGHT - Alignment2.tooltipState.descent * 1387666535 - 11, 12, cursorColor, -88978967);
    }

    target.resetClip();
    GraphicsFactory.placeholder(-43674886);
  }

  /**
   * Performs the same drawing steps as renderConsole; only the trailing integer arguments to
   * helper calls and the byte passed to blitB differ.
   */
  static void renderConsole3(RenderSurface target) {
    target.setClip(0, 0, DisplayInfo.canvasWidth * 1466617077, CONSOLE_HEIGHT);
    target.fillRect(0, 0, DisplayInfo.canvasWidth * 1466617077, CONSOLE_HEIGHT, -677389141 * backgroundAlpha << 24 | 3351159, 1);
    int visibleLines = CONSOLE_HEIGHT / (lineHeight * -785579535);
    if(-547286631 * lineCount > 0) {
      int trackHeight = CONSOLE_HEIGHT - 4 - -785579535 * lineHeight - 4;
      int thumbHeight = visibleLines * trackHeight / (-547286631 * lineCount + visibleLines - 1);
      int thumbY = 4;
      if(-547286631 * lineCount > 1) {
        thumbY += (-547286631 * lineCount - 1 - 81661415 * scrollOffset) * (trackHeight - thumbHeight) / (-547286631 * lineCount - 1);
      }

      target.fillRect(1466617077 * DisplayInfo.canvasWidth - 16, thumbY, 12, thumbHeight, -677389141 * backgroundAlpha << 24 | 3351159, 2);

      for(int line = scrollOffset * 81661415; line < 81661415 * scrollOffset + visibleLines && line < -547286631 * lineCount; ++line) {
        String[] columns = InterfaceConstants.splitString(lines[line], '\b', -1495987560);
        int columnWidth = (1466617077 * DisplayInfo.canvasWidth - 8 - 16) / columns.length;

        for(int column = 0; column < columns.length; ++column) {
          int columnX = columnWidth * column + 8;
          target.setClip(columnX, 0, columnX + columnWidth - 8, CONSOLE_HEIGHT);
          ServiceLocator2.sharedInstance.drawString(StringContext.maskPassword(columns[column], -1781402976), columnX, CONSOLE_HEIGHT - -1530921627 * OpcodeHandlers.counter - 2 - LayoutHolder.layoutData.descent * 1387666535 - lineHeight * -785579535 * (line - 81661415 * scrollOffset), -1, -16777216, 1271136306);
        }
      }
    }

    CursorKind.cursorSprite.drawRight("788 1", DisplayInfo.canvasWidth * 1466617077 - 25, 330, -1, -16777216, 1975910257);
    target.setClip(0, 0, 1466617077 * DisplayInfo.canvasWidth, CONSOLE_HEIGHT);
    target.blitB(0, CONSOLE_HEIGHT - -1530921627 * OpcodeHandlers.counter, DisplayInfo.canvasWidth * 1466617077, -1, (byte) 121);
    Alignment2.activeFrame.drawString("--> " + StringContext.maskPassword(inputText, -1781402976), 10, CONSOLE_HEIGHT - 1387666535 * Alignment2.tooltipState.descent - 1, -1, -16777216, 1271136306);
    if(client.focused) {
      int cursorColor = -1;
      if(client.cycle % 30 > 15) {
        cursorColor = 16777215;
      }

      target.blitD(10 + Alignment2.tooltipState.stringWidth("--> " + StringContext.maskPassword(inputText, -1781402976).substring(0, -112893149 * cursorPosition), (byte)10), CONSOLE_HEIGHT - Alignment2.tooltipState.descent * 1387666535 - 11, 12, cursorColor, 1289618575);
    }

    target.resetClip();
    GraphicsFactory.placeholder(912351399);
  }

  /**
   * Replaces the input and puts the caret after its last character, so "abc" leaves the caret at
   * 3.
   */
  public static void setInputText(String text) {
    inputText = text;
    cursorPosition = inputText.length() * 223929483;
  }

  /**
   * The second parameter is not read; each newline-separated part of text becomes its own buffer
   * entry, and all parts share one timestamp.
   */
  public static void printLine(String text, int unused) {
    // Calls Flags.initStrings when the buffer has not been allocated yet, before any entry is
    // written.
    if(lines == null) {
      Flags.initStrings(822560137);
    }

    // Calendar fields 11, 12 and 13 are java.util.Calendar's HOUR_OF_DAY, MINUTE and SECOND for
    // the current clock time.
    client.calendar.setTime(new Date(Clock.getMonotonicTimeAlt((byte) 1)));
    int hours = client.calendar.get(11);
    int minutes = client.calendar.get(12);
    int seconds = client.calendar.get(13);
    // Tens and units are appended separately to pad each field to two digits, so 9:05:03 becomes
    // "09:05:03"; starting with Integer.toString makes every + a string concatenation rather than
    // an integer sum.
    String timestamp = Integer.toString(hours / 10) + hours % 10 + ":" + minutes / 10 + minutes % 10 + ":" + seconds / 10 + seconds % 10;
    // Splitting before the loop means a multi-line message takes several entries, the last part
    // ending up newest at index 0.
    String[] parts = InterfaceConstants.splitString(text, '\n', -1616915494);

    for(int part = 0; part < parts.length; ++part) {
      // Shifts entries 0..lineCount-1 down one slot; because lineCount never exceeds lines.length
      // - 1, the top index written is 499, and once the buffer is full the oldest entry there is
      // overwritten.
      for(int index = -547286631 * lineCount; index > 0; --index) {
        lines[index] = lines[index - 1];
      }

      lines[0] = timestamp + ": " + parts[part];
      // Mirrors each entry to the file opened by setoutput, encoded as CP1252 with any directlogin
      // password masked; write errors are swallowed so logging never interrupts the console.
      if(Definition.outputStream != null) {
        try {
          Definition.outputStream.write(ActiveSession.encodeCp1252(maskDirectLogin(lines[0]) + "\n", 1331324030));
        } catch (IOException exception) {
          ;
        }
      }

      // Once lineCount reaches lines.length - 1 it stops growing and older entries simply fall off
      // the end.
      if(-547286631 * lineCount < lines.length - 1) {
        lineCount -= 1148734807;
        // When the user has scrolled back, the offset moves with the shifted entries so the same
        // text stays on screen; at offset 0 the view follows the newest line.
        if(scrollOffset * 81661415 > 0) {
          scrollOffset += 1193457111;
        }
      }
    }

  }

  /**
   * The first group of commands is always available; the second runs only when the gate below
   * passes; a second-group command that matches nothing continues to the send step, which packs it
   * for the server in game states 12 or 9.
   */
  public static void runCommand(String command, boolean fromScript, boolean keepInput) {
      try {
          // The help text lists only the first group of commands.
          if(command.equalsIgnoreCase("commands") || command.equalsIgnoreCase("help")) {
              DevConsole.printLine("commands - This command", 1957637402);
              DevConsole.printLine("cls - Clear console", 2089149417);
              DevConsole.printLine("displayfps - Toggle FPS and other information", 2080438861);
              DevConsole.printLine("renderer - Print graphics renderer information", 1885994916);
              DevConsole.printLine("heap - Print java memory information", 2077790362);
              DevConsole.printLine("getcamerapos - Print location and direction of camera for use in bug reports", 2050421180);
              return;
          }
          // Only the counters are reset; old entries stay in the array, are no longer drawn, and
          // recallHistory, which scans the whole array, can still find them.
          if(command.equalsIgnoreCase("cls")) {
              lineCount = 0;
              scrollOffset = 0;
              return;
          }
          // Flips the overlay flag and reports the state it ended in.
          if(command.equalsIgnoreCase("displayfps")) {
              client.fpsOverlay = !client.fpsOverlay;
              if(client.fpsOverlay) {
                  DevConsole.printLine("FPS on", 1927491883);
              } else {
                  DevConsole.printLine("FPS off", 1895362690);
              }
              return;
          }
          // Matched with equals rather than equalsIgnoreCase, so "Renderer" or "HEAP" fall through
          // to the second group.
          if(command.equals("renderer")) {
              // Prints the toolkit setting and the adapter's vendor, name, version, device and
              // driver version; the numeric fields are read through their multipliers.
              AdapterInfo probe = ScriptConstants.renderer.getAdapterInfo();
              DevConsole.printLine("Toolkit ID: " + SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(420609252), 1873309535);
              DevConsole.printLine("Vendor: " + -520475909 * probe.vendorId, 1992450504);
              DevConsole.printLine("Name: " + probe.name, 2038083659);
              DevConsole.printLine("Version: " + probe.versionNumber * -978249035, 1941077017);
              DevConsole.printLine("Device: " + probe.device, 1937226746);
              DevConsole.printLine("Driver Version: " + probe.driverVersion * 1005510818499277673L, 1961865420);
              return;
          }
          if(command.equals("heap")) {
              DevConsole.printLine("Heap: " + -387153709 * ViewportSize.maxHeapMb + "MB", 1963421525);
              return;
          }
          // Camera coordinates are divided by 512 (>> 9) and added to the base location; >> 6 and
          // & 63 then split each sum into its block number and offset within the block, so 3222
          // gives block 50 and offset 22.
          if(command.equalsIgnoreCase("getcamerapos")) {
              WorldPoint location = client.world.getBase((byte)2);
              DevConsole.printLine("Pos: " + GameContext2.localPlayer.layerIndex + "," + (location.x * 1975889939 + (-1216210487 * CameraAnchor.anchorX >> 9) >> 6) + "," + (location.y * 1309947227 + (-558050131 * SceneState.cameraZ >> 9) >> 6) + "," + (location.x * 1975889939 + (-1216210487 * CameraAnchor.anchorX >> 9) & 63) + "," + (((SceneState.cameraZ * -558050131 >> 9) + location.y * 1309947227) & 63) + " Height: " + (EnumRegistry.getTileSettingAt(CameraAnchor.anchorX * -1216210487, -558050131 * SceneState.cameraZ, GameContext2.localPlayer.layerIndex, 1410810966) - 1163439657 * PacketFactory.counter), 1880989623);
              // Same split for the look target, whose coordinates are added to the base without
              // the >> 9; both heights subtract a counter from the tile setting.
              DevConsole.printLine("Look: " + GameContext2.localPlayer.layerIndex + "," + ((location.x * 1975889939 + CameraConfig.lookTileX * -355418091) >> 6) + "," + ((VarLookupResolver.lastTxCount * 112397081 + location.y * 1309947227) >> 6) + "," + ((CameraConfig.lookTileX * -355418091 + location.x * 1975889939) & 63) + "," + ((VarLookupResolver.lastTxCount * 112397081 + location.y * 1309947227) & 63) + " Height: " + (EnumRegistry.getTileSettingAt(CameraConfig.lookTileX * -355418091, VarLookupResolver.lastTxCount * 112397081, GameContext2.localPlayer.layerIndex, 1188865078) - -222074433 * EventRecorder.eventCount), 1862336896);
              return;
          }
      } catch (Exception exception) {
          DevConsole.printLine(ColorPalette.COMMAND_ERROR.getText(ParamTable.sharedLayout, (short) 14847), 2087962691);
          return;
      }

      // The second group runs only when SceneTileRefresher.cache differs from DeploymentMode.state
      // or the player's rights value is at least 2; otherwise only the not-sent message at the end
      // can follow.
      if(SceneTileRefresher.cache != DeploymentMode.state || client.playerRights * 907272311 >= 2) {
          try {
              // Each wm command requests a display mode and then reads the active mode back;
              // Success is printed only when it now equals the requested one.
              if(command.equalsIgnoreCase("wm1")) {
                  QueuedCommand.applyDisplayMode(1, -1, -1, false, 1770699340);
                  if(LocDefinition.getRenderMode(-739319547) == 1) {
                      DevConsole.printLine("Success", 2144142380);
                  } else {
                      DevConsole.printLine("Failure", 1993709992);
                  }

                  return;
              }

              if(command.equalsIgnoreCase("wm2")) {
                  QueuedCommand.applyDisplayMode(2, -1, -1, false, 1246983428);
                  if(LocDefinition.getRenderMode(-1087776747) == 2) {
                      DevConsole.printLine("Success", 1910306068);
                  } else {
                      DevConsole.printLine("Failure", 2058706350);
                  }

                  return;
              }

              // wm3 also needs SceneLoader.enabled and asks for a 1024 x 768 size.
              if(SceneLoader.enabled && command.equalsIgnoreCase("wm3")) {
                  QueuedCommand.applyDisplayMode(3, 1024, 768, false, 960069771);
                  if(LocDefinition.getRenderMode(-1521142692) == 3) {
                      DevConsole.printLine("Success", 2104138363);
                  } else {
                      DevConsole.printLine("Failure", 2100806171);
                  }

                  return;
              }

              // Expects "setlobby <id> <host>"; for "setlobby 3 world2" the id is 3 and the entry
              // becomes "world2" plus the fixed suffix.
              if(command.startsWith("setlobby ")) {
                  int id = -1;
                  Object pending = null;
                  command = command.substring(9);
                  int space = command.indexOf(32);
                  // Without a space after the id there is no host part, so the command fails
                  // before parsing.
                  if(-1 == space) {
                      DevConsole.printLine("Failure", 2114912877);
                      return;
                  }

                  try {
                      id = Integer.parseInt(command.substring(0, space));
                  } catch (NumberFormatException exception) {
                      ;
                  }

                  // -1 is also the parse-failure sentinel, so an unparsable id and a literal -1
                  // both print Failure.
                  if(id == -1) {
                      DevConsole.printLine("Failure", 2113355635);
                      return;
                  }

                  String host = command.substring(1 + space).trim() + ".gameserver.example";
                  SharedState.setMainEntry(host, id);
                  DevConsole.printLine("Success", 1972639177);
                  return;
              }

              // Same parsing as setlobby; the substring skips the 15 characters of "setmediastream
              // ". The new host and port are also handed to the cache's HTTP source (its /ms requests),
              // and the index loader is reset so its remote index is fetched from there.
              if(command.startsWith("setmediastream ")) {
                  int id = -1;
                  Object pending = null;
                  command = command.substring(15);
                  int space = command.indexOf(32);
                  if(-1 == space) {
                      DevConsole.printLine("Failure", 1984865446);
                      return;
                  }

                  try {
                      id = Integer.parseInt(command.substring(0, space));
                  } catch (NumberFormatException exception) {
                      ;
                  }

                  if(id == -1) {
                      DevConsole.printLine("Failure", 1940950192);
                      return;
                  }

                  String host = command.substring(1 + space).trim() + ".gameserver.example";
                  SharedState.setPendingEntry(host, id);
                  Config.chatCommandRunner.configure(SharedState.pendingEntry.name, SharedState.pendingEntry.getPort((byte) 12), (byte) -90);
                  LoginHelper.pendingDialog.resetWithLog(1211059181);
                  DevConsole.printLine("Success", 2072176412);
                  return;
              }

              // The tk commands apply a display option and read the setting back; only on a match
              // is the value written to screenSizeSetting, the buffer saved to file and
              // client.tkActive cleared, while Failure leaves stored settings untouched.
              if(command.equalsIgnoreCase("tk0")) {
                  LabelledValue.applyDisplayOption(0, false, (byte) 40);
                  if(SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(1755321787) == 0) {
                      DevConsole.printLine("Success", 1902962190);
                      SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.screenSizeSetting, 0, (short) 376);
                      Bzip2State.writeBufferToFile(-358321342);
                      client.tkActive = false;
                  } else {
                      DevConsole.printLine("Failure", 1980045273);
                  }

                  return;
              }

              if(command.equalsIgnoreCase("tk1")) {
                  LabelledValue.applyDisplayOption(1, false, (byte) 115);
                  if(SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(-2124516873) == 1) {
                      DevConsole.printLine("Success", 2021635066);
                      SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.screenSizeSetting, 1, (short) 376);
                      Bzip2State.writeBufferToFile(-290722708);
                      client.tkActive = false;
                  } else {
                      DevConsole.printLine("Failure", 2021648226);
                  }

                  return;
              }

              if(command.equalsIgnoreCase("tk3")) {
                  LabelledValue.applyDisplayOption(3, false, (byte) 98);
                  if(SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(1312791163) == 3) {
                      DevConsole.printLine("Success", 2127710269);
                      SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.screenSizeSetting, 3, (short) 376);
                      Bzip2State.writeBufferToFile(980589783);
                      client.tkActive = false;
                  } else {
                      DevConsole.printLine("Failure", 2090939400);
                  }

                  return;
              }

              if(command.equalsIgnoreCase("tk5")) {
                  LabelledValue.applyDisplayOption(5, false, (byte) 46);
                  if(SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(-471510242) == 5) {
                      DevConsole.printLine("Success", 2087547172);
                      SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.screenSizeSetting, 5, (short) 376);
                      Bzip2State.writeBufferToFile(-498447495);
                      client.tkActive = false;
                  } else {
                      DevConsole.printLine("Failure", 1919309692);
                  }

                  return;
              }

              // In game state 12 it calls CollisionMap.updateConnectionState, in state 0 it marks
              // the connection connected, and in any other state it does nothing.
              if(command.equalsIgnoreCase("clientdrop")) {
                  if(12 == client.gameState * 1169669643) {
                      CollisionMap.updateConnectionState(-1884631914);
                  } else if(client.gameState * 1169669643 == 0) {
                      client.connection.connected = true;
                  }

                  return;
              }

              SessionManager context;
              // Breaks the stream of every packet context that has one (input stalls, output is
              // dropped, the socket stays open), then disconnects the display manager.
              if(command.equalsIgnoreCase("breakcon")) {
                  SessionManager[] contexts = client.connections;

                  for(int index = 0; index < contexts.length; ++index) {
                      context = contexts[index];
                      // Contexts without a stream are skipped rather than dereferenced.
                      if(context.getStream() != null) {
                          context.getStream().flush(895709387);
                      }
                  }

                  PrefStorage.fileSystem.flush((byte) 33);
                  return;
              }

              // Must be tested before getclientvarp, which is a prefix of this command;
              // substring(17) skips "getclientvarpbit " and a bad number throws
              // NumberFormatException, caught below.
              if(command.startsWith("getclientvarpbit")) {
                  int id = Integer.parseInt(command.substring(17));
                  DevConsole.printLine("varpbit=" + Flags.dataSource.scoreWith(Flags.dataSource.getEntry(id, 2115931730), 2004541660), 2037694475);
                  return;
              }

              // substring(14) skips "getclientvarp " and parses the rest as the id.
              if(command.startsWith("getclientvarp")) {
                  int id = Integer.parseInt(command.substring(14));
                  DevConsole.printLine("varp=" + Flags.dataSource.scoreBy(Flags.dataSource.getTypedEntry(RecordKind.kindMu, id, 620770988), (byte) 28), 1875541138);
                  return;
              }

              String[] tokens;
              // Credentials are stored only when exactly two tokens follow; a bare "directlogin"
              // makes substring(12) throw, which the catch below reports.
              if(command.startsWith("directlogin")) {
                  tokens = InterfaceConstants.splitString(command.substring(12), ' ', -2102941610);
                  if(tokens.length == 2) {
                      ExpiryComparator.storeCredentials(tokens[0], tokens[1], -1661464316);
                  }

                  return;
              }

              // Only the first token is used as the index; a missing or non-numeric token throws
              // and is reported by the catch below.
              if(command.startsWith("snlogin ")) {
                  tokens = InterfaceConstants.splitString(command.substring(8), ' ', -1643403241);
                  int id = Integer.parseInt(tokens[0]);
                  NodeMatcher.setActiveIndex(id, -2059259101);
                  return;
              }

              File file;
              // An existing file is not overwritten: the name gets "." plus the current time plus
              // ".log", and if that exists too the command refuses.
              if(command.startsWith("setoutput ")) {
                  file = new File(command.substring(10));
                  if(file.exists()) {
                      file = new File(command.substring(10) + "." + Clock.getMonotonicTimeAlt((byte) 1) + ".log");
                      if(file.exists()) {
                          DevConsole.printLine("file already exists!", 1973093190);
                          return;
                      }
                  }

                  // The previous log stream is closed before the new one is opened, so at most one
                  // file is being written.
                  if(Definition.outputStream != null) {
                      Definition.outputStream.close();
                      Definition.outputStream = null;
                  }

                  // When opening fails, outputStream stays null and printLine simply stops
                  // mirroring.
                  try {
                      Definition.outputStream = new FileOutputStream(file);
                  } catch (FileNotFoundException exception) {
                      DevConsole.printLine("Could not create " + file.getName(), 2141601407);
                  } catch (SecurityException exception) {
                      DevConsole.printLine("Cannot write to " + file.getName(), 2076014364);
                  }

                  return;
              }

              // Matched case-sensitively; outputStream is set to null even when no log was open.
              if(command.equals("closeoutput")) {
                  if(Definition.outputStream != null) {
                      Definition.outputStream.close();
                  }

                  Definition.outputStream = null;
                  return;
              }

              // There is no return after the script runs, so the runscript command line itself
              // continues to the send step below.
              if(command.startsWith("runscript ")) {
                  file = new File(command.substring(10));
                  if(!file.exists()) {
                      DevConsole.printLine("No such file", 1896777962);
                      return;
                  }

                  byte[] data = ItemFlags.readFileBytes(file, 1410629274);
                  if(data == null) {
                      DevConsole.printLine("Failed to read file", 2123805798);
                      return;
                  }

                  String script = ArchiveObjectCache.bytesToString(data, -714371772);
                  // Removing carriage returns lets files with CRLF line endings split cleanly on
                  // '\n'.
                  script = SceneBinder.replaceChar(script, '\r', "", 1023750511);
                  tokens = InterfaceConstants.splitString(script, '\n', -1823770136);
                  VarStore.runConsoleCommands(tokens, 87091550);
              }

              // Sending happens only in game states 12 and 9, through the active target's cipher.
              if(12 == 1169669643 * client.gameState || 9 == client.gameState * 1169669643) {
                  context = DisplayManager.getActiveTarget(822702983);
                  Packet packet = PacketFactory.createBuffer(OutgoingPacket.COMMAND_PACKET, context.cipher, 2144964895);
                  // The leading size byte counts the command's characters plus 3 and precedes the
                  // two flag bytes and the string.
                  packet.layout.writeByte(command.length() + 3, 625342570);
                  packet.layout.writeByte(fromScript?1:0, 1061725116);
                  packet.layout.writeByte(keepInput?1:0, -203649297);
                  packet.layout.writeString(command, 539423324);
                  context.preparePacket(packet, -9504796);
              }
          } catch (Exception exception) {
              DevConsole.printLine(ColorPalette.COMMAND_ERROR.getText(ParamTable.sharedLayout, (short)5684), 2018476118);
              return;
          }
      }

      // Reached when the gate failed or no second-group command matched; outside states 12 and 9
      // the user is told the command was not sent, while inside them and with the gate failed
      // nothing is printed or sent.
      if(1169669643 * client.gameState != 12 && 1169669643 * client.gameState != 9) {
          DevConsole.printLine(TextStrings.commandNotSentText.getText(ParamTable.sharedLayout, (short) 17841) + command, 1976886087);
      }
  }

  /**
   * Several lines run in order: each replaces inputText and is submitted, until a pause line stops
   * the loop; a one-element array is instead appended to the current input, and an empty array
   * reaches commands[0] and throws.
   */
  static void runScript(String[] commands) {
    if(commands.length > 1) {
      for(int index = 0; index < commands.length; ++index) {
        // Any line starting with "pause" counts: "pause 10" waits 10 seconds, while a bare "pause"
        // or unparsable text keeps the default 5 because substring or parseInt throws.
        if(commands[index].startsWith("pause")) {
          int seconds = 5;

          try {
            seconds = Integer.parseInt(commands[index].substring(6));
          } catch (Exception exception) {
            ;
          }

          DevConsole.printLine("Pausing for " + seconds + " seconds...", 1914992855);
          ScriptArgs.args = commands;
          // Resuming at index + 1 means the pause line itself is never submitted again.
          scriptResumeIndex = -1603721331 * (index + 1);
          // The deadline is now plus seconds * 1000 ms, so "pause 10" gives now + 10000.
          TimerState.lastUpdateTime = (Clock.getMonotonicTimeAlt((byte) 1) + (long) (1000 * seconds)) * 5433809634413022377L;
          return;
        }

        // Overwrites whatever was typed; each script line is submitted exactly as if entered at
        // the prompt.
        inputText = commands[index];
        CursorDefinition.submitInput(false, -1665892457);
      }

    } else {
      // The text goes at the end of the input, not at the caret, and the caret moves by its
      // length; "abc" with the caret at 3 plus "de" gives "abcde" with the caret at 5.
      inputText = inputText + commands[0];
      cursorPosition += commands[0].length() * 223929483;
    }
  }

  /**
   * Runs a script exactly as runScript does, including the pause handling and the single-line
   * append.
   */
  static void runScript2(String[] commands) {
    if(commands.length > 1) {
      for(int index = 0; index < commands.length; ++index) {
        if(commands[index].startsWith("pause")) {
          int seconds = 5;

          try {
            seconds = Integer.parseInt(commands[index].substring(6));
          } catch (Exception exception) {
            ;
          }

          DevConsole.printLine("Pausing for " + seconds + " seconds...", 2088230847);
          ScriptArgs.args = commands;
          scriptResumeIndex = -1603721331 * (index + 1);
          TimerState.lastUpdateTime = (Clock.getMonotonicTimeAlt((byte) 1) + (long) (1000 * seconds)) * 5433809634413022377L;
          return;
        }

        inputText = commands[index];
        CursorDefinition.submitInput(false, -1157309358);
      }

    } else {
      inputText = inputText + commands[0];
      cursorPosition += commands[0].length() * 223929483;
    }
  }

  /**
   * Runs a script exactly as runScript does, including the pause handling and the single-line
   * append.
   */
  static void runScript3(String[] commands) {
    if(commands.length > 1) {
      for(int index = 0; index < commands.length; ++index) {
        if(commands[index].startsWith("pause")) {
          int seconds = 5;

          try {
            seconds = Integer.parseInt(commands[index].substring(6));
          } catch (Exception exception) {
            ;
          }

          DevConsole.printLine("Pausing for " + seconds + " seconds...", 1997355633);
          ScriptArgs.args = commands;
          scriptResumeIndex = -1603721331 * (index + 1);
          TimerState.lastUpdateTime = (Clock.getMonotonicTimeAlt((byte) 1) + (long) (1000 * seconds)) * 5433809634413022377L;
          return;
        }

        inputText = commands[index];
        CursorDefinition.submitInput(false, -1457973502);
      }

    } else {
      inputText = inputText + commands[0];
      cursorPosition += commands[0].length() * 223929483;
    }
  }

  /**
   * Returns the negation of RatioTables.isFlagSet for the current game state.
   */
  static boolean isStateAllowed() {
    if(RatioTables.isFlagSet(1169669643 * client.gameState, -1252586852)) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Returns the negation of RatioTables.isFlagSet for the current game state, as isStateAllowed
   * does.
   */
  static boolean isStateAllowed2() {
    if(RatioTables.isFlagSet(1169669643 * client.gameState, -1608610577)) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Masks a directlogin password exactly as maskDirectLogin does.
   */
  static String maskDirectLogin2(String text) {
    String prefix = null;
    int arrowIndex = text.indexOf("--> ");
    if(arrowIndex >= 0) {
      prefix = text.substring(0, arrowIndex + 4);
      text = text.substring(arrowIndex + 4);
    }

    if(text.startsWith("directlogin ")) {
      int passwordStart = text.indexOf(" ", "directlogin ".length());
      if(passwordStart >= 0) {
        int length = text.length();
        text = text.substring(0, passwordStart) + " ";

        for(int index = passwordStart + 1; index < length; ++index) {
          text = text + "*";
        }
      }
    }

    if(prefix != null) {
      text = prefix + text;
    }

    return text;
  }

  /**
   * Opens only when AudioBufferPool.isMuted(65280) returns true; it makes sure the buffer exists
   * and restarts backgroundAlpha at zero.
   */
  static void openConsole() {
    if(AudioBufferPool.isMuted(65280)) {
      if(lines == null) {
        Flags.initStrings(-392887745);
      }

      consoleOpen = true;
      backgroundAlpha = 0;
    }
  }

  static void initConsole() {
    // Height of the prompt strip from tooltipState's ascent and descent; rendering subtracts it to
    // place the output rows above the prompt.
    OpcodeHandlers.counter = 739275653 * Alignment2.tooltipState.ascent + Alignment2.tooltipState.descent * 359730139 - 1492002598;
    // Row height from LayoutHolder.layoutData's ascent and descent, the same font whose descent
    // renderConsole uses when positioning rows.
    lineHeight = 229253897 * LayoutHolder.layoutData.ascent + LayoutHolder.layoutData.descent * -906613801 + 453221922;
    // 500 slots hold at most 499 entries, since printLine stops counting at lines.length - 1.
    lines = new String[500];

    for(int index = 0; index < lines.length; ++index) {
      // Empty strings instead of nulls let recallHistory call indexOf on every slot and let
      // rendering split any row.
      lines[index] = "";
    }

    // The banner goes through printLine, so it is timestamped, counted and logged like any other
    // entry.
    DevConsole.printLine(TextStrings.bannerText.getText(ParamTable.sharedLayout, (short)15490), 2009869681);
  }

  /**
   * Performs the same steps as initConsole: font metrics, a fresh 500-entry buffer and the banner
   * line.
   */
  static void initConsole2() {
    OpcodeHandlers.counter = 739275653 * Alignment2.tooltipState.ascent + Alignment2.tooltipState.descent * 359730139 - 1492002598;
    lineHeight = 229253897 * LayoutHolder.layoutData.ascent + LayoutHolder.layoutData.descent * -906613801 + 453221922;
    lines = new String[500];

    for(int index = 0; index < lines.length; ++index) {
      lines[index] = "";
    }

    DevConsole.printLine(TextStrings.bannerText.getText(ParamTable.sharedLayout, (short)11403), 2002919473);
  }

  /**
   * Replaces the input and moves the caret to its end, as setInputText does.
   */
  public static void setInputText2(String text) {
    inputText = text;
    cursorPosition = inputText.length() * 223929483;
  }

  /**
   * Same as openConsole.
   */
  static void openConsole2() {
    if(AudioBufferPool.isMuted(65280)) {
      if(lines == null) {
        Flags.initStrings(1521806013);
      }

      consoleOpen = true;
      backgroundAlpha = 0;
    }
  }

  /**
   * Same as openConsole.
   */
  static void openConsole3() {
    if(AudioBufferPool.isMuted(65280)) {
      if(lines == null) {
        Flags.initStrings(-182102289);
      }

      consoleOpen = true;
      backgroundAlpha = 0;
    }
  }

  /**
   * Same as openConsole.
   */
  static void openConsole4() {
    if(AudioBufferPool.isMuted(65280)) {
      if(lines == null) {
        Flags.initStrings(-1126148980);
      }

      consoleOpen = true;
      backgroundAlpha = 0;
    }
  }

  /**
   * Masks a directlogin password exactly as maskDirectLogin does.
   */
  static String maskDirectLogin3(String text) {
    String prefix = null;
    int arrowIndex = text.indexOf("--> ");
    if(arrowIndex >= 0) {
      prefix = text.substring(0, arrowIndex + 4);
      text = text.substring(arrowIndex + 4);
    }

    if(text.startsWith("directlogin ")) {
      int passwordStart = text.indexOf(" ", "directlogin ".length());
      if(passwordStart >= 0) {
        int length = text.length();
        text = text.substring(0, passwordStart) + " ";

        for(int index = passwordStart + 1; index < length; ++index) {
          text = text + "*";
        }
      }
    }

    if(prefix != null) {
      text = prefix + text;
    }

    return text;
  }

  /**
   * Masks a directlogin password exactly as maskDirectLogin does.
   */
  static String maskDirectLogin4(String text) {
    String prefix = null;
    int arrowIndex = text.indexOf("--> ");
    if(arrowIndex >= 0) {
      prefix = text.substring(0, arrowIndex + 4);
      text = text.substring(arrowIndex + 4);
    }

    if(text.startsWith("directlogin ")) {
      int passwordStart = text.indexOf(" ", "directlogin ".length());
      if(passwordStart >= 0) {
        int length = text.length();
        text = text.substring(0, passwordStart) + " ";

        for(int index = passwordStart + 1; index < length; ++index) {
          text = text + "*";
        }
      }
    }

    if(prefix != null) {
      text = prefix + text;
    }

    return text;
  }

  static boolean isConsoleOpen() {
    return consoleOpen;
  }

  static boolean isConsoleOpen2() {
    return consoleOpen;
  }

  /**
   * Close errors are ignored and outputStream is always cleared afterwards, so printLine stops
   * writing to the file.
   */
  static void closeOutput() {
    if(Definition.outputStream != null) {
      try {
        Definition.outputStream.close();
      } catch (IOException exception) {
        ;
      }
    }

    Definition.outputStream = null;
  }

  /**
   * Dispatches commands with the same groups, gate, checks and send step as runCommand.
   */
  public static void runCommand2(String command, boolean fromScript, boolean keepInput) {
      try {
          if(command.equalsIgnoreCase("commands") || command.equalsIgnoreCase("help")) {
              DevConsole.printLine("commands - This command", 2065380443);
              DevConsole.printLine("cls - Clear console", 1937463584);
              DevConsole.printLine("displayfps - Toggle FPS and other information", 1952481571);
              DevConsole.printLine("renderer - Print graphics renderer information", 2029275973);
              DevConsole.printLine("heap - Print java memory information", 1968184574);
              DevConsole.printLine("getcamerapos - Print location and direction of camera for use in bug reports", 1921661093);
              return;
          }
          if(command.equalsIgnoreCase("cls")) {
              lineCount = 0;
              scrollOffset = 0;
              return;
          }
          if(command.equalsIgnoreCase("displayfps")) {
              client.fpsOverlay = !client.fpsOverlay;
              if(client.fpsOverlay) {
                  DevConsole.printLine("FPS on", 1948851995);
              } else {
                  DevConsole.printLine("FPS off", 2099284061);
              }
              return;
          }
          if(command.equals("renderer")) {
              AdapterInfo probe = ScriptConstants.renderer.getAdapterInfo();
              DevConsole.printLine("Toolkit ID: " + SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(155937964), 2018476272);
              DevConsole.printLine("Vendor: " + -520475909 * probe.vendorId, 1909258459);
              DevConsole.printLine("Name: " + probe.name, 1975575166);
              DevConsole.printLine("Version: " + probe.versionNumber * -978249035, 2095265220);
              DevConsole.printLine("Device: " + probe.device, 2071512329);
              DevConsole.printLine("Driver Version: " + probe.driverVersion * 1005510818499277673L, 1906504103);
              return;
          }
          if(command.equals("heap")) {
              DevConsole.printLine("Heap: " + -387153709 * ViewportSize.maxHeapMb + "MB", 2131583056);
              return;
          }
          if(command.equalsIgnoreCase("getcamerapos")) {
              WorldPoint location = client.world.getBase((byte)2);
              DevConsole.printLine("Pos: " + GameContext2.localPlayer.layerIndex + "," + (location.x * 1975889939 + (-1216210487 * CameraAnchor.anchorX >> 9) >> 6) + "," + (location.y * 1309947227 + (-558050131 * SceneState.cameraZ >> 9) >> 6) + "," + (location.x * 1975889939 + (-1216210487 * CameraAnchor.anchorX >> 9) & 63) + "," + (((SceneState.cameraZ * -558050131 >> 9) + location.y * 1309947227) & 63) + " Height: " + (EnumRegistry.getTileSettingAt(CameraAnchor.anchorX * -1216210487, -558050131 * SceneState.cameraZ, GameContext2.localPlayer.layerIndex, 1706052629) - 1163439657 * PacketFactory.counter), 2066354165);
              DevConsole.printLine("Look: " + GameContext2.localPlayer.layerIndex + "," + ((location.x * 1975889939 + CameraConfig.lookTileX * -355418091) >> 6) + "," + ((VarLookupResolver.lastTxCount * 112397081 + location.y * 1309947227) >> 6) + "," + ((CameraConfig.lookTileX * -355418091 + location.x * 1975889939) & 63) + "," + ((VarLookupResolver.lastTxCount * 112397081 + location.y * 1309947227) & 63) + " Height: " + (EnumRegistry.getTileSettingAt(CameraConfig.lookTileX * -355418091, VarLookupResolver.lastTxCount * 112397081, GameContext2.localPlayer.layerIndex, 1670433678) - -222074433 * EventRecorder.eventCount), 2066901554);
              return;
          }
      } catch (Exception exception) {
          DevConsole.printLine(ColorPalette.COMMAND_ERROR.getText(ParamTable.sharedLayout, (short) 22412), 2081961160);
          return;
      }

      if(SceneTileRefresher.cache != DeploymentMode.state || client.playerRights * 907272311 >= 2) {
          try {
              if(command.equalsIgnoreCase("wm1")) {
                  QueuedCommand.applyDisplayMode(1, -1, -1, false, 1482510043);
                  if(LocDefinition.getRenderMode(-841493834) == 1) {
                      DevConsole.printLine("Success", 2082077213);
                  } else {
                      DevConsole.printLine("Failure", 2061351425);
                  }

                  return;
              }

              if(command.equalsIgnoreCase("wm2")) {
                  QueuedCommand.applyDisplayMode(2, -1, -1, false, 1449127864);
                  if(LocDefinition.getRenderMode(-1374402372) == 2) {
                      DevConsole.printLine("Success", 1869841012);
                  } else {
                      DevConsole.printLine("Failure", 1973552441);
                  }

                  return;
              }

              if(SceneLoader.enabled && command.equalsIgnoreCase("wm3")) {
                  QueuedCommand.applyDisplayMode(3, 1024, 768, false, 1964635359);
                  if(LocDefinition.getRenderMode(-910344363) == 3) {
                      DevConsole.printLine("Success", 1895001189);
                  } else {
                      DevConsole.printLine("Failure", 1971409016);
                  }

                  return;
              }

              if(command.startsWith("setlobby ")) {
                  int id = -1;
                  Object pending = null;
                  command = command.substring(9);
                  int space = command.indexOf(32);
                  if(-1 == space) {
                      DevConsole.printLine("Failure", 1912944272);
                      return;
                  }

                  try {
                      id = Integer.parseInt(command.substring(0, space));
                  } catch (NumberFormatException exception) {
                      ;
                  }

                  if(id == -1) {
                      DevConsole.printLine("Failure", 2054814324);
                      return;
                  }

                  String host = command.substring(1 + space).trim() + ".gameserver.example";
                  SharedState.setMainEntry(host, id);
                  DevConsole.printLine("Success", 1918073090);
                  return;
              }

              if(command.startsWith("setmediastream ")) {
                  int id = -1;
                  Object pending = null;
                  command = command.substring(15);
                  int space = command.indexOf(32);
                  if(-1 == space) {
                      DevConsole.printLine("Failure", 1870389211);
                      return;
                  }

                  try {
                      id = Integer.parseInt(command.substring(0, space));
                  } catch (NumberFormatException exception) {
                      ;
                  }

                  if(id == -1) {
                      DevConsole.printLine("Failure", 1874351096);
                      return;
                  }

                  String host = command.substring(1 + space).trim() + ".gameserver.example";
                  SharedState.setPendingEntry(host, id);
                  Config.chatCommandRunner.configure(SharedState.pendingEntry.name, SharedState.pendingEntry.getPort((byte) -72), (byte) -68);
                  LoginHelper.pendingDialog.resetWithLog(-149908812);
                  DevConsole.printLine("Success", 1917459120);
                  return;
              }

              if(command.equalsIgnoreCase("tk0")) {
                  LabelledValue.applyDisplayOption(0, false, (byte) 10);
                  if(SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(-817495887) == 0) {
                      DevConsole.printLine("Success", 1877392468);
                      SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.screenSizeSetting, 0, (short) 376);
                      Bzip2State.writeBufferToFile(226334673);
                      client.tkActive = false;
                  } else {
                      DevConsole.printLine("Failure", 1939926884);
                  }

                  return;
              }

              if(command.equalsIgnoreCase("tk1")) {
                  LabelledValue.applyDisplayOption(1, false, (byte) 62);
                  if(SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(-1630810645) == 1) {
                      DevConsole.printLine("Success", 2047120066);
                      SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.screenSizeSetting, 1, (short) 376);
                      Bzip2State.writeBufferToFile(667812100);
                      client.tkActive = false;
                  } else {
                      DevConsole.printLine("Failure", 2104785866);
                  }

                  return;
              }

              if(command.equalsIgnoreCase("tk3")) {
                  LabelledValue.applyDisplayOption(3, false, (byte) 48);
                  if(SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(-635067791) == 3) {
                      DevConsole.printLine("Success", 2035662974);
                      SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.screenSizeSetting, 3, (short) 376);
                      Bzip2State.writeBufferToFile(1074546608);
                      client.tkActive = false;
                  } else {
                      DevConsole.printLine("Failure", 1975891602);
                  }

                  return;
              }

              if(command.equalsIgnoreCase("tk5")) {
                  LabelledValue.applyDisplayOption(5, false, (byte) 23);
                  if(SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(-1427791522) == 5) {
                      DevConsole.printLine("Success", 2022920078);
                      SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.screenSizeSetting, 5, (short) 376);
                      Bzip2State.writeBufferToFile(-407483130);
                      client.tkActive = false;
                  } else {
                      DevConsole.printLine("Failure", 2030360254);
                  }

                  return;
              }

              if(command.equalsIgnoreCase("clientdrop")) {
                  if(12 == client.gameState * 1169669643) {
                      CollisionMap.updateConnectionState(-1266671293);
                  } else if(client.gameState * 1169669643 == 0) {
                      client.connection.connected = true;
                  }

                  return;
              }

              SessionManager context;
              if(command.equalsIgnoreCase("breakcon")) {
                  SessionManager[] contexts = client.connections;

                  for(int index = 0; index < contexts.length; ++index) {
                      context = contexts[index];
                      if(context.getStream() != null) {
                          context.getStream().flush(895709387);
                      }
                  }

                  PrefStorage.fileSystem.flush((byte) -86);
                  return;
              }

              if(command.startsWith("getclientvarpbit")) {
                  int id = Integer.parseInt(command.substring(17));
                  DevConsole.printLine("varpbit=" + Flags.dataSource.scoreWith(Flags.dataSource.getEntry(id, 2115931730), 1525382548), 2023469146);
                  return;
              }

              if(command.startsWith("getclientvarp")) {
                  int id = Integer.parseInt(command.substring(14));
                  DevConsole.printLine("varp=" + Flags.dataSource.scoreBy(Flags.dataSource.getTypedEntry(RecordKind.kindMu, id, 620770988), (byte) -55), 2141363329);
                  return;
              }

              String[] tokens;
              if(command.startsWith("directlogin")) {
                  tokens = InterfaceConstants.splitString(command.substring(12), ' ', -1726881092);
                  if(tokens.length == 2) {
                      ExpiryComparator.storeCredentials(tokens[0], tokens[1], -1305375697);
                  }

                  return;
              }

              if(command.startsWith("snlogin ")) {
                  tokens = InterfaceConstants.splitString(command.substring(8), ' ', -1085871643);
                  int id = Integer.parseInt(tokens[0]);
                  NodeMatcher.setActiveIndex(id, -1944322773);
                  return;
              }

              File file;
              if(command.startsWith("setoutput ")) {
                  file = new File(command.substring(10));
                  if(file.exists()) {
                      file = new File(command.substring(10) + "." + Clock.getMonotonicTimeAlt((byte) 1) + ".log");
                      if(file.exists()) {
                          DevConsole.printLine("file already exists!", 2106563742);
                          return;
                      }
                  }

                  if(Definition.outputStream != null) {
                      Definition.outputStream.close();
                      Definition.outputStream = null;
                  }

                  try {
                      Definition.outputStream = new FileOutputStream(file);
                  } catch (FileNotFoundException exception) {
                      DevConsole.printLine("Could not create " + file.getName(), 2139568342);
                  } catch (SecurityException exception) {
                      DevConsole.printLine("Cannot write to " + file.getName(), 2130414150);
                  }

                  return;
              }

              if(command.equals("closeoutput")) {
                  if(Definition.outputStream != null) {
                      Definition.outputStream.close();
                  }

                  Definition.outputStream = null;
                  return;
              }

              if(command.startsWith("runscript ")) {
                  file = new File(command.substring(10));
                  if(!file.exists()) {
                      DevConsole.printLine("No such file", 1917209364);
                      return;
                  }

                  byte[] data = ItemFlags.readFileBytes(file, 1410629274);
                  if(data == null) {
                      DevConsole.printLine("Failed to read file", 1935437790);
                      return;
                  }

                  String script = ArchiveObjectCache.bytesToString(data, -714371772);
                  script = SceneBinder.replaceChar(script, '\r', "", -543704984);
                  tokens = InterfaceConstants.splitString(script, '\n', -1452554567);
                  VarStore.runConsoleCommands(tokens, 2103865130);
              }

              if(12 == 1169669643 * client.gameState || 9 == client.gameState * 1169669643) {
                  context = DisplayManager.getActiveTarget(-837943483);
                  Packet packet = PacketFactory.createBuffer(OutgoingPacket.COMMAND_PACKET, context.cipher, 2126549199);
                  packet.layout.writeByte(command.length() + 3, -2073292232);
                  packet.layout.writeByte(fromScript?1:0, 503615094);
                  packet.layout.writeByte(keepInput?1:0, -2092443225);
                  packet.layout.writeString(command, -1576248517);
                  context.preparePacket(packet, -9521400);
              }
          } catch (Exception exception) {
              DevConsole.printLine(ColorPalette.COMMAND_ERROR.getText(ParamTable.sharedLayout, (short)28887), 1961259548);
              return;
          }
      }

      if(1169669643 * client.gameState != 12 && 1169669643 * client.gameState != 9) {
          DevConsole.printLine(TextStrings.commandNotSentText.getText(ParamTable.sharedLayout, (short) 30615) + command, 1993932805);
      }
  }

  static void submitInput(boolean keepInput) {
    // Trimming first means input made only of spaces is treated as empty.
    inputText = inputText.trim();
    // Every submission restarts history recall from the most recent command.
    historyIndex = 0;
    if(inputText.length() == 0) {
      // Empty input is neither echoed nor executed; only the caret is reset.
      cursorPosition = 0;
    } else {
      // The "--> " echo is what recallHistory searches for and what maskDirectLogin keeps unmasked
      // when logging.
      DevConsole.printLine("--> " + inputText, 2031369488);
      ConsoleCommands.handleCommand(inputText, false, keepInput, 472668492);
      // With keepInput the text stays for editing and the caret moves to its end; otherwise prompt
      // and caret are cleared.
      if(!keepInput) {
        cursorPosition = 0;
        inputText = "";
      } else {
        cursorPosition = inputText.length() * 223929483;
      }
    }

  }

  /**
   * Submits the input exactly as submitInput does.
   */
  static void submitInput2(boolean keepInput) {
    inputText = inputText.trim();
    historyIndex = 0;
    if(inputText.length() == 0) {
      cursorPosition = 0;
    } else {
      DevConsole.printLine("--> " + inputText, 2017857353);
      ConsoleCommands.handleCommand(inputText, false, keepInput, 472668492);
      if(!keepInput) {
        cursorPosition = 0;
        inputText = "";
      } else {
        cursorPosition = inputText.length() * 223929483;
      }
    }

  }

  /**
   * Submits the input exactly as submitInput does.
   */
  static void submitInput3(boolean keepInput) {
    inputText = inputText.trim();
    historyIndex = 0;
    if(inputText.length() == 0) {
      cursorPosition = 0;
    } else {
      DevConsole.printLine("--> " + inputText, 2126403252);
      ConsoleCommands.handleCommand(inputText, false, keepInput, 472668492);
      if(!keepInput) {
        cursorPosition = 0;
        inputText = "";
      } else {
        cursorPosition = inputText.length() * 223929483;
      }
    }

  }

  /**
   * Clears the open flag and then calls ConstantKind.markAllSlotsDirty.
   */
  static void closeConsole() {
    consoleOpen = false;
    ConstantKind.markAllSlotsDirty(-676567021);
  }

  /**
   * Same as closeConsole.
   */
  static void closeConsole2() {
    consoleOpen = false;
    ConstantKind.markAllSlotsDirty(-257961002);
  }

  /**
   * Adds timestamped, newline-split entries exactly as printLine does, mirroring them to the log
   * file.
   */
  public static void addLine2(String text) {
    if(lines == null) {
      Flags.initStrings(-1563024417);
    }

    client.calendar.setTime(new Date(Clock.getMonotonicTimeAlt((byte) 1)));
    int hours = client.calendar.get(11);
    int minutes = client.calendar.get(12);
    int seconds = client.calendar.get(13);
    String timestamp = Integer.toString(hours / 10) + hours % 10 + ":" + minutes / 10 + minutes % 10 + ":" + seconds / 10 + seconds % 10;
    String[] parts = InterfaceConstants.splitString(text, '\n', -1501495044);

    for(int part = 0; part < parts.length; ++part) {
      for(int index = -547286631 * lineCount; index > 0; --index) {
        lines[index] = lines[index - 1];
      }

      lines[0] = timestamp + ": " + parts[part];
      if(Definition.outputStream != null) {
        try {
          Definition.outputStream.write(ActiveSession.encodeCp1252(maskDirectLogin(lines[0]) + "\n", 2054926499));
        } catch (IOException exception) {
          ;
        }
      }

      if(-547286631 * lineCount < lines.length - 1) {
        lineCount -= 1148734807;
        if(scrollOffset * 81661415 > 0) {
          scrollOffset += 1193457111;
        }
      }
    }

  }

  /**
   * Adds timestamped, newline-split entries exactly as printLine does, mirroring them to the log
   * file.
   */
  public static void addLine3(String text) {
    if(lines == null) {
      Flags.initStrings(753209654);
    }

    client.calendar.setTime(new Date(Clock.getMonotonicTimeAlt((byte) 1)));
    int hours = client.calendar.get(11);
    int minutes = client.calendar.get(12);
    int seconds = client.calendar.get(13);
    String timestamp = Integer.toString(hours / 10) + hours % 10 + ":" + minutes / 10 + minutes % 10 + ":" + seconds / 10 + seconds % 10;
    String[] parts = InterfaceConstants.splitString(text, '\n', -1005956509);

    for(int part = 0; part < parts.length; ++part) {
      for(int index = -547286631 * lineCount; index > 0; --index) {
        lines[index] = lines[index - 1];
      }

      lines[0] = timestamp + ": " + parts[part];
      if(Definition.outputStream != null) {
        try {
          Definition.outputStream.write(ActiveSession.encodeCp1252(maskDirectLogin(lines[0]) + "\n", 1576471375));
        } catch (IOException exception) {
          ;
        }
      }

      if(-547286631 * lineCount < lines.length - 1) {
        lineCount -= 1148734807;
        if(scrollOffset * 81661415 > 0) {
          scrollOffset += 1193457111;
        }
      }
    }

  }

  /**
   * Replaces the input and moves the caret to its end, as setInputText does.
   */
  public static void setInputText3(String text) {
    inputText = text;
    cursorPosition = inputText.length() * 223929483;
  }

  // Puts the n-th most recent entered command back into the input line.
  static void recallHistory() {
    // A positive historyIndex n picks the n-th entry containing "--> ", scanning from index 0, the
    // newest; with fewer matches the input is left as it was, and the scan covers all 500 slots,
    // including entries hidden by cls.
    if(-1418338153 * historyIndex > 0) {
      int found = 0;

      for(int index = 0; index < lines.length; ++index) {
        if(lines[index].indexOf("--> ") != -1 && ++found == historyIndex * -1418338153) {
          // The first '>' in an echoed entry is the arrow's last character, so + 2 skips it and
          // the following space; "12:00:01: --> heap" restores "heap".
          inputText = lines[index].substring(lines[index].indexOf(62) + 2);
          return;
        }
      }

    } else {
      // historyIndex 0 means no recall, so the input is cleared.
      inputText = "";
    }
  }

  static void doNothing() {
  }

  /**
   * Codes 28 and 21 throw outside the try, so those errors reach the caller; every other code runs
   * inside the try, where an Exception prints the command-error text, and unlisted codes do
   * nothing.
   */
  static void runDebugCommand(int code) {
    if(code == 28) {
      throw new Error();
    } else if(code == 21) {
      throw new OutOfMemoryError();
    } else {
      try {
        if(2 == code) {
          FileCache.resetSubsystems((byte) 125);
        } else if(22 == code) {
          // Prints the current fps value alone on a line.
          DevConsole.printLine("" + client.fps * 1483596725, 1947110836);
        } else if(code == 14) {
          // Toggles the enabled flag of the current scene's spatialIndex.
          Logger debugLayer = client.world.getScene(-1052578589).spatialIndex;
          debugLayer.enabled = !debugLayer.enabled;
        } else if(code == 10) {
          client.fpsOverlay = true;
        } else if(code == 5) {
          client.fpsOverlay = false;
        } else if(16 == code) {
          client.world.reset(-1367746990);
        } else {
          int pass;
          Runtime runtime;
          int usedKb;
          // Resets subsystems, requests garbage collection ten times and prints used heap in KB as
          // (total - free) / 1024; 256 MB total with 100 MB free prints 159744.
          if(code == 13) {
            ScriptOpcodeHandlers.resetClientSubsystems(1926869753);

            for(pass = 0; pass < 10; ++pass) {
              System.gc();
            }

            runtime = Runtime.getRuntime();
            usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            DevConsole.printLine("" + usedKb, 2035410546);
          } else if(20 == code) {
            ScriptOpcodeHandlers.resetClientSubsystems(-318101329);

            for(pass = 0; pass < 10; ++pass) {
              System.gc();
            }

            runtime = Runtime.getRuntime();
            usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            DevConsole.printLine("" + usedKb, 2103273331);
            ObjectCache.flushClientCaches(168069476);
            ScriptOpcodeHandlers.resetClientSubsystems(-2045523017);

            for(pass = 0; pass < 10; ++pass) {
              System.gc();
            }

            usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            DevConsole.printLine("" + usedKb, 2084720504);
          } else if(3 == code) {
            // Prints Success or Failure according to StatusFlags.ready.isReady.
            DevConsole.printLine(StatusFlags.ready.isReady(-2115880425)?"Success":"Failure", 2048682042);
          } else if(15 == code) {
            SharedState.currentEntry.reset(2112439413);
          } else if(code == 6) {
            PrefStorage.fileSystem.compact(469184459);
          } else if(11 == code) {
            PrefStorage.fileSystem.release(1051685569);
          } else if(code == 27) {
            // Moves the canvas to (50, 50); code 8 puts it back at the stored client.canvasX and
            // canvasY.
            ModeValue.canvas.setLocation(50, 50);
          } else if(8 == code) {
            ModeValue.canvas.setLocation(570424327 * client.canvasX, client.canvasY * 1447097233);
          } else if(1 == code) {
            WeakIdentityCache.initClientState(-1997858070);
          } else if(19 == code) {
            // Stamps the world's start time and flags a pending save before
            // WeakIdentityCache.initClientState.
            client.world.startTimeMillis = Clock.getMonotonicTimeAlt((byte) 1) * 4108382185827068873L;
            client.world.pendingSave = true;
            WeakIdentityCache.initClientState(-1075919351);
          } else if(26 == code) {
            // Prints the player's coordinates divided by 512, so x 1638400 prints 3200.
            Vector3 position = GameContext2.localPlayer.getWorldTransform().transform;
            DevConsole.printLine(((int)position.x >> 9) + " " + ((int)position.z >> 9), 2106687727);
          } else if(code == 7) {
            Vector3 position = GameContext2.localPlayer.getWorldTransform().transform;
            // Prints the raw value stored at the player's position in the scene layer for the
            // player's current layer.
            DevConsole.printLine("" + client.world.getScene(-1052578589).layers[GameContext2.localPlayer.layerIndex].getRaw((int)position.x >> 9, (int)position.z >> 9, -1476102151), 2038124032);
          } else if(23 == code) {
            // Prints count and limit for the two component pools and the ClientConfig3 cache, one
            // pair per line.
            DevConsole.printLine(ComponentState.primaryPool.getCount(960204243) + " " + ComponentState.primaryPool.getLimit(-1890941467), 2031193458);
            DevConsole.printLine(ComponentState.secondaryPool.getCount(1296592063) + " " + ComponentState.secondaryPool.getLimit(-2029096779), 2007590139);
            DevConsole.printLine(ClientConfig3.instance.cache.getCount() + " " + ClientConfig3.instance.cache.getLimit(), 1917006368);
          } else if(code == 4) {
            ScriptOps4.clearCaches(false, 775692963);
          } else if(code == 25) {
            // Flips wireframe and passes the new value to ClientState2.current.
            client.wireframe = !client.wireframe;
            ClientState2.current.setOverlayEnabled(client.wireframe);
            AsyncStreamWriter.doNothing((byte) 79);
          } else if(code == 17) {
            // Codes 17, 9 and 29 each store a different cameraSetting value and then rebuild the
            // scene with it.
            client.cameraSetting = 0;
            client.world.updateScene(1593762258);
          } else if(code == 9) {
            client.cameraSetting = 862318201;
            client.world.updateScene(-958754982);
          } else if(code == 29) {
            client.cameraSetting = 1724636402;
            client.world.updateScene(-1931249215);
          }
        }
      } catch (Exception exception) {
        // Exceptions from any handled code end here; errors thrown by codes 28 and 21 never reach
        // this catch.
        DevConsole.printLine(ColorPalette.COMMAND_ERROR.getText(ParamTable.sharedLayout, (short) 5544), 1953163526);
      }

    }
  }

  /**
   * Handles the same debug codes as runDebugCommand, with the same throwing codes and error
   * handling.
   */
  static void runDebugCommand2(int code) {
    if (code == 28) {
      throw new Error();
    } else if (code == 21) {
      throw new OutOfMemoryError();
    } else {
      try {
        if (2 == code) {
          FileCache.resetSubsystems((byte) 31);
        } else if (22 == code) {
          DevConsole.printLine("" + client.fps * 1483596725, 2058044578);
        } else if (code == 14) {
          Logger debugLayer = client.world.getScene(-1052578589).spatialIndex;
          debugLayer.enabled = !debugLayer.enabled;
        } else if (code == 10) {
          client.fpsOverlay = true;
        } else if (code == 5) {
          client.fpsOverlay = false;
        } else if (16 == code) {
          client.world.reset(1832566097);
        } else {
          int pass;
          Runtime runtime;
          int usedMemory;
          if (code == 13) {
            ScriptOpcodeHandlers.resetClientSubsystems(791638819);
            for (pass = 0; pass < 10; pass++) {
              System.gc();
            }
            runtime = Runtime.getRuntime();
            usedMemory = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            DevConsole.printLine("" + usedMemory, 2046232304);
          } else if (20 == code) {
            ScriptOpcodeHandlers.resetClientSubsystems(-1400714736);
            for (pass = 0; pass < 10; pass++) {
              System.gc();
            }
            runtime = Runtime.getRuntime();
            usedMemory = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            DevConsole.printLine("" + usedMemory, 1935314504);
            ObjectCache.flushClientCaches(1687945291);
            ScriptOpcodeHandlers.resetClientSubsystems(-31660703);
            for (pass = 0; pass < 10; pass++) {
              System.gc();
            }
            usedMemory = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            DevConsole.printLine("" + usedMemory, 1967335501);
          } else if (3 == code) {
            DevConsole.printLine(StatusFlags.ready.isReady(-2147441844) ? "Success" : "Failure", 1904380515);
          } else if (15 == code) {
            SharedState.currentEntry.reset(2127458827);
          } else if (code == 6) {
            PrefStorage.fileSystem.compact(1554067412);
          } else if (11 == code) {
            PrefStorage.fileSystem.release(957066375);
          } else if (code == 27) {
            ModeValue.canvas.setLocation(50, 50);
          } else if (8 == code) {
            ModeValue.canvas.setLocation(570424327 * client.canvasX, client.canvasY * 1447097233);
          } else if (1 == code) {
            WeakIdentityCache.initClientState(508344954);
          } else if (19 == code) {
            client.world.startTimeMillis = Clock.getMonotonicTimeAlt((byte) 1) * 4108382185827068873L;
            client.world.pendingSave = true;
            WeakIdentityCache.initClientState(-2015887138);
          } else if (26 == code) {
            Vector3 position = GameContext2.localPlayer.getWorldTransform().transform;
            DevConsole.printLine(((int) position.x >> 9) + " " + ((int) position.z >> 9), 1901851325);
          } else if (code == 7) {
            Vector3 position = GameContext2.localPlayer.getWorldTransform().transform;
            DevConsole.printLine("" + client.world.getScene(-1052578589).layers[GameContext2.localPlayer.layerIndex].getRaw((int) position.x >> 9, (int) position.z >> 9, -1161553205), 2142893262);
          } else if (23 == code) {
            DevConsole.printLine(ComponentState.primaryPool.getCount(2085773119) + " " + ComponentState.primaryPool.getLimit(-2072123478), 2099236585);
            DevConsole.printLine(ComponentState.secondaryPool.getCount(1266908625) + " " + ComponentState.secondaryPool.getLimit(-2061204448), 2133926687);
            DevConsole.printLine(ClientConfig3.instance.cache.getCount() + " " + ClientConfig3.instance.cache.getLimit(), 1899931467);
          } else if (code == 4) {
            ScriptOps4.clearCaches(false, 1024473947);
          } else if (code == 25) {
            client.wireframe = !client.wireframe;
            ClientState2.current.setOverlayEnabled(client.wireframe);
            AsyncStreamWriter.doNothing((byte)-28);
          } else if (code == 17) {
            client.cameraSetting = 0;
            client.world.updateScene(-1305071080);
          } else if (code == 9) {
            client.cameraSetting = 862318201;
            client.world.updateScene(220630675);
          } else if (code == 29) {
            client.cameraSetting = 1724636402;
            client.world.updateScene(471679962);
          }
        }
      } catch (Exception exception) {
        DevConsole.printLine(ColorPalette.COMMAND_ERROR.getText(ParamTable.sharedLayout, (short)11534), 1995228203);
      }

    }
  }

  /**
   * When particleSetting reports 1 the change is queued as a QueuedCommand for categoryLoader;
   * otherwise the scene is updated and the view refreshed immediately.
   */
  static void applyCameraSetting() {
    if(SettingsHolder.settingsStore.particleSetting.getCountAt(1558965325) == 1) {
      Category2.categoryLoader.enqueueLoad(new QueuedCommand(ModeFlags.PRESET_X, null), (byte) 47);
    } else {
      client.world.updateScene(141077906);
      ViewRefresh.refresh(-839507011);
    }
  }

  /**
   * Same choice as applyCameraSetting between queuing the change and applying it at once.
   */
  static void applyCameraSetting2() {
    if(SettingsHolder.settingsStore.particleSetting.getCountAt(1558965325) == 1) {
      Category2.categoryLoader.enqueueLoad(new QueuedCommand(ModeFlags.PRESET_X, null), (byte) 69);
    } else {
      client.world.updateScene(1562681812);
      ViewRefresh.refresh(-1601273849);
    }
  }

  /**
   * Walks Menu.entries through first and next, passing each entry whose count EntryFilter accepts
   * to IndexedArchive.removeRequest; the parameter is not read.
   */
  static void processQueuedEntries(int unused) {
    for(SlotRecord entry = (SlotRecord) Menu.entries.first(-943655812); entry != null; entry = (SlotRecord) Menu.entries.next(887465946)) {
      if(EntryFilter.accepts(100471603 * entry.count, -2034049136)) {
        IndexedArchive.removeRequest(entry, 34163);
      }
    }
  }

  public static int readSynchronizedCounter(byte unused) {
    // Reading under the same lock as updateLoop's other users gives a count that is not taken
    // mid-update.
    synchronized (ModelBuilder.updateLoop) {
      return ModelBuilder.updateLoop.countPending(-922500514);
    }
  }

  static final void runScriptCall(ScriptState script, byte unused) {
    // The script's secondary flag chooses which queue supplies the component and level passed to
    // CameraController.setComponentValue.
    TileCursor movement = script.secondary ? script.secondaryQueue : script.primaryQueue;
    ComponentState target = movement.current;
    ClientFlags type = movement.level;
    CameraController.setComponentValue(target, type, script, -401958173);
  }

  static final void setRegionData(ScriptState state, int unused) {
    // Lowers the stack size first, then reads seven ints at offsets 0 to 6 above the new top, in
    // the order the script pushed them.
    state.intStackSize -= -801019699;
    int mapIndex = state.intStack[1861835811 * state.intStackSize];
    // Slot is doubled because each path entry fills two consecutive rows, start and end, so slot 3
    // writes rows 6 and 7.
    int slot = state.intStack[state.intStackSize * 1861835811 + 1] << 1;
    int packedStart = state.intStack[1861835811 * state.intStackSize + 2];
    int startHeight = state.intStack[1861835811 * state.intStackSize + 3];
    int packedEnd = state.intStack[4 + state.intStackSize * 1861835811];
    int endHeight = state.intStack[1861835811 * state.intStackSize + 5];
    int extra = state.intStack[6 + state.intStackSize * 1861835811];
    // Only map indices 0 and 1 are accepted; other values, an absent path array or an out-of-range
    // slot leave the paths unchanged.
    if(mapIndex >= 0 && mapIndex < 2) {
      if(client.cameraPaths[mapIndex] != null && slot >= 0 && slot < client.cameraPaths[mapIndex].length) {
        // Packed values hold one coordinate in bits 14-27 and another in bits 0-13, each shifted
        // left by 9, with the height shifted left by 2; 52432100 yields 3200 and 3300, stored as
        // 1638400 and 1689600, and a height of 10 becomes 40.
        client.cameraPaths[mapIndex][slot] = new int[]{(packedStart >> 14 & 16383) << 9, startHeight << 2, (packedStart & 16383) << 9, extra};
        // The end row has the same layout but no fourth element.
        client.cameraPaths[mapIndex][slot + 1] = new int[]{(packedEnd >> 14 & 16383) << 9, endHeight << 2, (packedEnd & 16383) << 9};
      }

    }
  }

  /**
   * Pushes one int, divided by 8: the camera heading in mode 4, otherwise the camera yaw.
   */
  static final void pushCameraValue(ScriptState state, int unused) {
    if(4 == -1480902761 * CameraMode.mode) {
      // The stack size is raised before indexing, so the value lands in the new top slot; the
      // heading is scaled, truncated to int and then shifted right by 3.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int)(CameraManager.sceneLoader.computeHeading(-712657258) * 2607.5945876176133D) >> 3;
    } else {
      // cameraAngle is cast to int before the shift, so an angle of 2047 pushes 255.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int)client.cameraAngle >> 3;
    }

  }
}
