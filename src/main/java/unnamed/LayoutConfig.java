/*
 * Holds four integer dimensions, width, depth, height and variant, each stored multiplied by its
 * own constant. The no-argument constructor draws them at random within fixed ranges, and the
 * detail-level setting picks the range for variant; the other constructor stores the values it is
 * given. The class also carries static client helpers: a one-time registration, a session reset
 * that sends a packet, a calendar read, a bounds update and a cached list of display modes built
 * from window configuration entries.
 */
package unnamed;

public class LayoutConfig {

   public final int variant;
   public final int depth;
   public final int height;
   public final int width;


   LayoutConfig() {
      // Math.random() is below 1, so width lands in 32 to 35, depth in 3 or 4 and height in 16 to
      // 18 before the multiplier; for example, a draw of 0.9 gives (int)3.6 = 3 and a width of 35.
      try {
         // randomize pattern
         this.width = (32 + (int)(Math.random() * 4.0D)) * -952256079;
         this.depth = (3 + (int)(Math.random() * 2.0D)) * 707581021;
         this.height = (16 + (int)(Math.random() * 3.0D)) * 1409886439;
         // At detail level 1 the variant is drawn from 0 to 5; any other level widens the range to
         // 0 to 11.
         if(SettingsHolder.settingsStore.detailLevel.getValue(-527188836) == 1) {
            this.variant = (int)(Math.random() * 6.0D) * -1129398231;
         } else {
            this.variant = (int)(Math.random() * 12.0D) * -1129398231;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oz.<init>(" + ')');
      }
   }

   LayoutConfig(int width, int depth, int height, int variant) {
      try {
         // Stores the given values through the same multipliers as the random constructor, so both
         // forms are read the same way.
         this.width = width * -952256079;
         this.depth = depth * 707581021;
         this.height = 1409886439 * height;
         this.variant = -1129398231 * variant;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oz.<init>(" + ')');
      }
   }

   public static void setActiveListener(FileStore store, byte guard) {
      try {
         // Registration happens once: after ClientHooks.instance is set, every later call throws
         // IllegalStateException and leaves the existing instance in place.
         if(null != ClientHooks.instance) {
            if (guard == 11) {
               throw new IllegalStateException();
            }

            throw new IllegalStateException("");
         }
         ClientHooks.instance = store;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oz.m(" + ')');
      }
   }

   public static void setPending(PositionUpdater state, int guard) {
      try {
         StackOps.addRecentEvent(state, (short)492);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oz.m(" + ')');
      }
   }

   public static void resetSession(boolean keep, int guard) {
      try {
         // Does nothing while the mode, as compared, is 2 or 0.
         if(client.mode * -599691003 != 2 && client.mode * -599691003 != 0) {
            // When keep is false, onSetup runs for each component in VarbitTable.components, and
            // the timer handle, unless it is -1, is passed to playSimple together with 255.
            if(!keep) {
               if(VarbitTable.components != null) {
                  ComponentBase[] dirty = VarbitTable.components;

                  for(int index = 0; index < dirty.length; ++index) {
                     if (guard >= 1915671649) {
                        return;
                     }

                     dirty[index].onSetup(-1755583699);
                  }
               }

               if(ArchiveLoader.timerHandle * 1814526729 != -1) {
                  if (guard >= 1915671649) {
                     throw new IllegalStateException();
                  }

                  RenderDevice2.defaultStore.playSimple(1814526729 * ArchiveLoader.timerHandle, 255, -1214978685);
               }
            }

            // Local session state is cleared before the reset packet is built.
            client.mode = 131426202;
            LoginState2.current = null;
            client.busy = false;
            // The sprite is drawn only for a positive loadedId, and ArchiveLoader is reset either
            // way.
            if(1008701301 * ArchiveLoader.loadedId > 0) {
               if (guard >= 1915671649) {
                  throw new IllegalStateException();
               }

               ExpiringCache.drawSprite(RenderConstants2.KIND_28, ArchiveLoader.loadedId * 1008701301, -1, (byte) -21);
            }

            ArchiveLoader.reset((byte) 1);
            // The SESSION_RESET packet carries one byte, 1 when keep is true and 0 otherwise, and
            // is then handed to client.connection.preparePacket.
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.SESSION_RESET, client.connection.cipher, 2006871989);

            PacketReader buffer = packet.layout;
            int bit;
            if(keep) {
               if (guard >= 1915671649) {
                  throw new IllegalStateException();
               }

               bit = 1;
            } else {
               bit = 0;
            }

            buffer.writeByte(bit, -2086078795);
            client.connection.preparePacket(packet, 1953061903);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oz.z(" + ')');
      }
   }

   public static int getCounter(long time) {
      try {
         TimeUtil.setCalendarTime(time);
         return client.calendar.get(1); // Calendar.YEAR
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oz.r(" + ')');
      }
   }

   static void drawEntry(SphereRegion region, int x, int y, int z, Model2 renderable, byte guard) {
      try {
         // A null renderable returns without touching region, whatever guard is.
         if(renderable == null) {
            if (guard != 0) {
               return;
            }

            return;
         }

         // Passes the position together with the renderable's minimum and maximum on each axis and
         // its radius.
         region.updateBounds(x, y, z, renderable.getMinX(), renderable.getMaxX(), renderable.getMinY(), renderable.getMaxY(), renderable.getMinZ(), renderable.getMaxZ(), renderable.getRadius());
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oz.gi(" + ')');
      }
   }

   public static SpriteEntry[] getDisplayModes(int guard) {
      try {
         // The result is cached in Dispatcher.models; only the first call builds it, and later
         // calls return the same array.
         if(null == Dispatcher.models) {
            if (guard >= -795444762) {
               throw new IllegalStateException();
            }

            SpriteEntry[] available = ClientUtils.decodeSpriteEntries(DefinitionLoader2.windowConfig, -1899660242);
            SpriteEntry[] unique = new SpriteEntry[available.length];
            int count = 0;
            // The stored CPU usage state caps the modes: 2 limits them to 800 by 600, 1 limits
            // them to 1024 by 768, and other values add no cap.
            int sizeLimit = SettingsHolder.settingsStore.cpuUsageSetting.getStoredState((short)128);

            for(int i = 0; i < available.length; ++i) {
               SpriteEntry widget = available[i];
               // An entry is considered only when its plane value is 0 or less or 24 or more and
               // its size is at least 800 by 600; for example, with a cap of 1 a 1280 by 1024
               // entry is dropped because 1280 exceeds 1024, while 1024 by 768 passes.
               if(-26286517 * widget.plane <= 0 || -26286517 * widget.plane >= 24) {
                  if (1081006501 * widget.baseX >= 800) {
                     if (guard >= -795444762) {
                        throw new IllegalStateException();
                     }

                     if (widget.baseY * -1002275993 >= 600) {
                        if (sizeLimit == 2) {
                           if (guard >= -795444762) {
                              throw new IllegalStateException();
                           }

                           if (widget.baseX * 1081006501 > 800) {
                              continue;
                           }

                           if (guard >= -795444762) {
                              throw new IllegalStateException();
                           }

                           if (-1002275993 * widget.baseY > 600) {
                              continue;
                           }
                        }

                        if (sizeLimit == 1) {
                           if (widget.baseX * 1081006501 > 1024) {
                              continue;
                           }

                           if (-1002275993 * widget.baseY > 768) {
                              if (guard >= -795444762) {
                                 throw new IllegalStateException();
                              }

                              continue;
                           }
                        }

                        // Entries with the same width and height are merged: the one with the
                        // larger plane value takes the existing slot, so count grows only when a
                        // new size appears.
                        boolean match = true;

                        for(int j = 0; j < count; ++j) {
                           if (guard >= -795444762) {
                              throw new IllegalStateException();
                           }

                           SpriteEntry other = unique[j];
                           if(1081006501 * widget.baseX == other.baseX * 1081006501) {
                              if (guard >= -795444762) {
                                 throw new IllegalStateException();
                              }

                              if (-1002275993 * widget.baseY == -1002275993 * other.baseY) {
                                 if (-26286517 * widget.plane > other.plane * -26286517) {
                                    if (guard >= -795444762) {
                                       throw new IllegalStateException();
                                    }

                                    unique[j] = widget;
                                 }

                                 match = false;
                                 break;
                              }
                           }
                        }

                        if (match) {
                           unique[count++] = widget;
                        }
                     } else {
                        if (guard >= -795444762) {
                           throw new IllegalStateException();
                        }
                     }
                  }
               } else {
                  if (guard >= -795444762) {
                     throw new IllegalStateException();
                  }
               }
            }

            // Trims the list to count entries, then hands it to the sort with width times height
            // as the key; for example, 800 by 600 gets 480000 and 1024 by 768 gets 786432.
            Dispatcher.models = new SpriteEntry[count];
            System.arraycopy(unique, 0, Dispatcher.models, 0, count);
            int[] areas = new int[Dispatcher.models.length];

            for(int i = 0; i < Dispatcher.models.length; ++i) {
               if (guard >= -795444762) {
                  throw new IllegalStateException();
               }

               SpriteEntry mode = Dispatcher.models[i];
               areas[i] = 1081006501 * mode.baseX * (mode.baseY * -1002275993);
            }

            ScriptExecutor.sortKeyedArrays(areas, Dispatcher.models, (short)10048);
         }

         return Dispatcher.models;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oz.gy(" + ')');
      }
   }
}
