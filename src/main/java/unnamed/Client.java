/*
 * Static script-op handlers and client-wide helpers that read and write a ScriptState's stacks,
 * plus a per-frame camera step that moves the camera along two cubic paths and a one-time builder
 * for the shared 65536-entry colour table. The stack handlers pop operands from intStack, consult
 * global client state such as the keyboard, players, model headers or pending events, and write
 * their result back into intStack. Each method catches any RuntimeException and throws what
 * ErrorWrapper.wrapError returns for it, tagged with a short label, so an IllegalStateException
 * thrown inside a method leaves it wrapped too.
 */
package unnamed;

public class Client {
   public static int viewportWidth;
   public static SyncUpdateReader syncUpdateReader;

   Client() throws Throwable {
      try {
         // Construction never completes: an Error is not a RuntimeException, so the catch below
         // does not handle it and it reaches the caller unwrapped.
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("t.<init>(").append(')').toString());
      }
   }

   // Values starting with '#' are compared directly; otherwise the alternate values are compared.
   public static final boolean matchNames(String a, String b, String c, String d, byte ignored) {
      try {
         // A null a returns false without looking at ignored; once a is non-null, ignored must be
         // 1 or IllegalStateException is thrown and then wrapped by the catch.
         if (a != null) {
            if (ignored != 1) {
               throw new IllegalStateException();
            }

            // A null c also yields false, after the same ignored check.
            if (c != null) {
               if (!a.startsWith("#")) {
                  if (ignored != 1) {
                     throw new IllegalStateException();
                  }

                  // Only when neither a nor c begins with '#' are b and d compared, and a null b
                  // then throws NullPointerException, which the catch wraps; for example a="x",
                  // c="y", b="k", d="k" gives true.
                  if (!c.startsWith("#")) {
                     return b.equals(d);
                  }

                  if (ignored != 1) {
                     throw new IllegalStateException();
                  }
               }

               // Reached when a or c begins with '#': a="#k", c="#k" gives true, while a="#k",
               // c="k" or a="k", c="#k" gives false.
               return a.equals(c);
            }

            if (ignored != 1) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("t.m(").append(')').toString());
      }
   }

   static final void adjustStackPointer(ScriptState scriptState, int i) {
      try {
         // readIndex is stepped before use, so the stamps compared are the pair at its new
         // position and the one just after; magic is advanced by an argStack value only when the
         // first stamp is strictly smaller.
         scriptState.readIndex -= -1815800050;
         if (scriptState.stamps[scriptState.readIndex * -238466505] < scriptState.stamps[1 + scriptState.readIndex * -238466505]) {
            scriptState.magic += -1617568699 * scriptState.argStack[scriptState.magic * 709154445];
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("t.aq(").append(')').toString());
      }
   }

   static final void invokeWidgetAction(ScriptState scriptState, byte ignored) {
      try {
         TileCursor tileCursor;
         // The secondary flag chooses which queue supplies the cursor whose current and level are
         // handed on; with secondary set, ignored equal to 8 throws instead.
         if (scriptState.secondary) {
            if (ignored == 8) {
               throw new IllegalStateException();
            }

            tileCursor = scriptState.secondaryQueue;
         } else {
            tileCursor = scriptState.primaryQueue;
         }

         TileCursor cursor = tileCursor;
         ClientResetState.assignTrimmedString(cursor.current, cursor.level, scriptState, (short)9570);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("t.ma(").append(')').toString());
      }
   }

   static final void runScriptCall(ScriptState scriptState, int ignored) {
      try {
         // Pops one int, uses it as the key for ConfigStateLogin.getConfigEntry and runs
         // DrawMode.executeWidgetOp on that entry with this state; the pop sits inside the index
         // expression, so the stack has shrunk even if the lookup or op then throws.
         DrawMode.executeWidgetOp(ConfigStateLogin.getConfigEntry(scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811], 329213510), scriptState, (byte)-72);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("t.qn(").append(')').toString());
      }
   }

   static final void pushBoolFlag(ScriptState scriptState, byte ignored) {
      try {
         // Pushes 1 while key code 82 reads as down on FeatureFlags.keyboard and 0 otherwise; with
         // the key down and ignored other than 1 the method returns and intStackSize is left
         // unchanged.
         if (FeatureFlags.keyboard.isKeyDown(82, 772495880)) {
            if (ignored != 1) {
               return;
            }

            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 1;
         } else {
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("t.aeg(").append(')').toString());
      }
   }

   static final void pushNpcByIndex(ScriptState scriptState, short ignored) {
      try {
         // The record's type category must be 7 before its key is used as an index into
         // client.players.
         SlotRecord slotRecord = InterfaceConstants.getDefaultFont(947517136);
         if (ToolkitModeSetting.getTypeCategory(slotRecord, (byte)-40) == 7) {
            if (ignored >= 3355) {
               return;
            }

            int index = (int)slotRecord.getKey((short)-9847);
            // The index must be non-negative and no greater than the activeCount product; the
            // upper bound is inclusive, so an index equal to it still reaches client.players.
            if (index >= 0 && ignored < 3355 && index <= InterfaceScripts.activeCount * -992464627) {
               Player2 player2 = client.players[index];
               if (player2 != null) {
                  if (ignored >= 3355) {
                     return;
                  }

                  // On success the player becomes the state's connection and 1 is pushed; every
                  // other path not cut short by ignored at or above 3355 pushes 0, so one value is
                  // pushed per call.
                  scriptState.connection = player2;
                  scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 1;
                  return;
               }
            }
         }

         scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("t.wh(").append(')').toString());
      }
   }

   static final void pushNpcHealth(ScriptState scriptState, byte ignored) {
      try {
         // Pops a model index and pushes the sizeW product of client.modelHeaders at that index;
         // an index outside the array throws ArrayIndexOutOfBoundsException, which the catch
         // wraps.
         int index = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
         scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = client.modelHeaders[index].sizeW * -1307086411;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("t.aah(").append(')').toString());
      }
   }

   public static final void updateCameraSpline(byte ignored) {
      try {
         // Runs only while both positionPath and lookPath are not -1; ignored equal to 16 returns
         // at once.
         if (-1229652765 * client.positionPath != -1) {
            if (ignored == 16) {
               return;
            }

            if (client.lookPath * -293645695 != -1) {
               // The step interpolates linearly from the pendingFifth value to the pendingSixth
               // value by progress, a 16-bit fraction: with 100 and 300 at progress 32768,
               // (200*32768)>>16 is 100, so the step is 200.
               int i = 133053817 * client.pendingFifth + ((client.pendingSixth * -836744337 - client.pendingFifth * 133053817) * (client.cameraProgress * 2020658379) >> 16);
               client.cameraProgress += -305514269 * i;
               // Reaching 65535 ends the path: progress is overwritten with a fixed constant,
               // cameraPathJustFinished is true only on the call where cameraPathDone was still
               // false, and cameraPathDone is then set; below 65535 both flags are cleared.
               if (2020658379 * client.cameraProgress >= 65535) {
                  client.cameraProgress = 1259915037;
                  if (!client.cameraPathDone) {
                     if (ignored == 16) {
                        throw new IllegalStateException();
                     }

                     client.cameraPathJustFinished = true;
                  } else {
                     client.cameraPathJustFinished = false;
                  }

                  client.cameraPathDone = true;
               } else {
                  client.cameraPathJustFinished = false;
                  client.cameraPathDone = false;
               }

               // q maps progress into 0..1 for the curve evaluation below.
               float q = client.cameraProgress * 2020658379 / 65535.0F;
               float[] fs = new float[3];
               // j picks the first of four consecutive control rows, j to j+3, so the position
               // path needs at least j+4 rows or the lookup throws and is wrapped.
               int j = client.pendingThird * -1075127030;

               // Cubic curve through the camera position control points.
               for(int k = 0; k < 3; ++k) {
                  int f = 3 * client.cameraPaths[client.positionPath * -1229652765][j][k];
                  int g = 3 * client.cameraPaths[client.positionPath * -1229652765][1 + j][k];
                  int h = 3 * (client.cameraPaths[client.positionPath * -1229652765][j + 2][k] - (client.cameraPaths[client.positionPath * -1229652765][j + 3][k] - client.cameraPaths[client.positionPath * -1229652765][j + 2][k]));
                  int l = client.cameraPaths[client.positionPath * -1229652765][j][k];
                  // Horner form in q, so q=0 gives exactly row j's coordinate and higher powers of
                  // q are built up inside the brackets.
                  fs[k] = l + ((h + (f - 2 * g) + (g + (client.cameraPaths[client.positionPath * -1229652765][j + 2][k] - l) - h) * q) * q + (g - f)) * q;
               }

               WorldPoint pointStruct = client.world.getBase((byte)2);
               // X and Z are stored relative to the base point from client.world.getBase, while Y
               // is stored as computed.
               CameraAnchor.anchorX = ((int)fs[0] - pointStruct.x * -1956633088) * 1767592057;
               PacketFactory.counter = (int)fs[1] * 287125991;
               SceneState.cameraZ = ((int)fs[2] - pointStruct.y * 678082048) * -2046841051;
               float[] gs = new float[3];
               // i is reused as the first control row of the look-at path, taken from
               // pendingFourth.
               i = 2039143782 * client.pendingFourth;

               // Same curve for the point the camera looks at.
               for(int m = 0; m < 3; ++m) {
                  int n = client.cameraPaths[client.lookPath * -293645695][i][m] * 3;
                  int o = client.cameraPaths[client.lookPath * -293645695][i + 1][m] * 3;
                  int p = 3 * (client.cameraPaths[client.lookPath * -293645695][i + 2][m] - (client.cameraPaths[client.lookPath * -293645695][i + 3][m] - client.cameraPaths[client.lookPath * -293645695][i + 2][m]));
                  int r = client.cameraPaths[client.lookPath * -293645695][i][m];
                  gs[m] = r + (o - n + q * (n - 2 * o + p + (client.cameraPaths[client.lookPath * -293645695][i + 2][m] - r + o - p) * q)) * q;
               }

               float dx = gs[0] - fs[0];
               // The vertical difference is negated before the pitch angle is taken.
               float dy = -1.0F * (gs[1] - fs[1]);
               float dz = gs[2] - fs[2];
               // Radians are converted to 16384 units per turn (2607.59 is 16384/2π) and & 16383
               // wraps them into 0..16383; pitch is atan2 of height against horizontal distance,
               // and the next line's yaw is -atan2(dx, dz).
               MapLocation.sizeY = ((int)(Math.atan2((double)dy, Math.sqrt((double)(dx * dx + dz * dz))) * 2607.5945876176133D) & 16383) * -1068879777;
               HostResolver.counter = ((int)(-Math.atan2((double)dx, (double)dz) * 2607.5945876176133D) & 16383) * 431206369;
               // Column 3 of the position path is interpolated linearly, not cubically, from row j
               // to row j+2 by the same 16-bit progress: values 0 and 1000 at progress 32768 give
               // 500.
               ImageOverlay.count = (((client.cameraPaths[client.positionPath * -1229652765][j + 2][3] - client.cameraPaths[client.positionPath * -1229652765][j][3]) * (2020658379 * client.cameraProgress) >> 16) + client.cameraPaths[client.positionPath * -1229652765][j][3]) * 1321943823;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("t.gz(").append(')').toString());
      }
   }

   // Fills a 65536-entry HSV-to-RGB colour table with a slightly randomised gamma.
   static void initHsvPalette(int ignored) {
      try {
         // Built once: a non-null table is left as it is, so the random gamma is chosen on the
         // first call only.
         if (null == ClientSetup3.hslToRgb) {
            if (ignored == -1849254011) {
               throw new IllegalStateException();
            }

            ClientSetup3.hslToRgb = new int[65536];
            // The gamma exponent falls in [0.685, 0.715) and varies from run to run.
            double d = 0.7D + (Math.random() * 0.03D - 0.015D);
            int i = 0;

            // 512 hue/saturation pairs times 128 value levels fill all 65536 slots with i = j*128
            // + k, so an index's top six bits pick the hue, the next three the saturation and the
            // low seven the value.
            for(int j = 0; j < 512; ++j) {
               // Hue and saturation sample the centre of their bucket (offsets 1/128 of a turn and
               // 1/16); the highest hue is 357.1875 degrees, so sector stays below 6.
               float hue = 360.0F * ((float)(j >> 3) / 64.0F + 0.0078125F);
               float saturation = 0.0625F + (float)(j & 7) / 8.0F;

               for(int k = 0; k < 128; ++k) {
                  // Value peaks at 127/128, so after gamma each channel times 256 stays below 256
                  // and fits its 8 bits.
                  float value = (float)k / 128.0F;
                  float red = 0.0F;
                  float green = 0.0F;
                  float blue = 0.0F;
                  float sector = hue / 60.0F;
                  int sectorIndex = (int)sector;
                  int sextant = sectorIndex % 6;
                  float fraction = sector - (float)sectorIndex;
                  float low = (1.0F - saturation) * value;
                  float falling = value * (1.0F - saturation * fraction);
                  float rising = value * (1.0F - (1.0F - fraction) * saturation);
                  // Six-sector HSV mapping: the sextant decides which channel holds value, which
                  // holds low and which ramps by falling or rising.
                  if (0 == sextant) {
                     if (ignored == -1849254011) {
                        throw new IllegalStateException();
                     }

                     red = value;
                     green = rising;
                     blue = low;
                  } else if (1 == sextant) {
                     red = falling;
                     green = value;
                     blue = low;
                  } else if (2 == sextant) {
                     red = low;
                     green = value;
                     blue = rising;
                  } else if (3 == sextant) {
                     red = low;
                     green = falling;
                     blue = value;
                  } else if (4 == sextant) {
                     red = rising;
                     green = low;
                     blue = value;
                  } else if (5 == sextant) {
                     red = value;
                     green = low;
                     blue = falling;
                  }

                  float gammaCorrectedR = (float)Math.pow((double)red, d);
                  float gammaCorrectedG = (float)Math.pow((double)green, d);
                  // -16777216 sets the top byte to 0xFF; red lands in bits 16-23, green in 8-15
                  // and blue in 0-7.
                  int colour = (int)((float)Math.pow((double)blue, d) * 256.0F) + (-16777216 + ((int)(256.0F * gammaCorrectedR) << 16) + ((int)(256.0F * gammaCorrectedG) << 8));
                  ClientSetup3.hslToRgb[i++] = colour;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("t.d(").append(')').toString());
      }
   }

   static void flushOutputBuffer(byte ignored) {
      try {
         // Clears PendingEvents.queue while holding its monitor, so code that also synchronizes on
         // that queue never sees it part-way through the clear.
         synchronized(PendingEvents.queue) {
            PendingEvents.queue.clear(1697956797);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("t.j(").append(')').toString());
      }
   }

   /**
    * The menu's font id: a script op sets it with the other font ids it pops, and the menu loads
    * its font and metrics with it.
    */
   public static int sceneCycle;

   /**
    * The timed messages ChatLog's frame walks and expires after 5 s (TimedLabel nodes). No line
    * adds one yet.
    */
   public static LinkList messageQueue = new LinkList();
   /**
    * Cleared by each game frame before the event queues run (ChatLog), where the left-out twin
    * ClientApplet clears client.clickedComponent; no line sets or reads it, so its type follows
    * that name only.
    */
   public static ComponentState hoverTarget;
}
