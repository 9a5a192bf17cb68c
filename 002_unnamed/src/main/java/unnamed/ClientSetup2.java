/*
 * Picks and applies client graphics settings and reads and writes the saved preference file.
 * buildCapabilityProfile runs frame-rate benchmarks for toolkits 3 and 1 and records flags and
 * scores in a PositionUpdater. It then hands the winning toolkit to SectionSpec.writeSection, or
 * lets ProfileFallback.applyDefaults fill the profile. appendTierReport and appendSizeTier turn a
 * score into a detail level in the same kind of profile. The preset methods write fixed values
 * into the shared FrameScheduler.settings, then flush, refresh the active settings view and set
 * client.settingsChanged; the file methods encode those settings to disk or read the file back,
 * swallowing exceptions.
 */
package unnamed;

import java.io.IOException;

public class ClientSetup2 {
   /**
    * When true, buildCapabilityProfile skips the toolkit 3 attempt and adds flag 32 to the
    * profile.
    */
   public static boolean disableOverlay;
   public static String hostName;
   static int pendingCount;
   /**
    * Same value as the lowest draw-benchmark bound in appendTierReport, where a score at or below
    * it selects level 4.
    */
   static final int TIER_ONE_LIMIT = 102;
   /**
    * Matches the cut in appendSizeTier above which level 4 is chosen, and the bound that both
    * scores are tested against in buildCapabilityProfile.
    */
   static final int TIER_TWO_LIMIT = 100000;
   /**
    * Matches the highest draw-benchmark bound in appendTierReport: scores up to it give level 2,
    * and scores above it leave the level at 1.
    */
   static final int SIZE_LIMIT_LARGE = 1004;
   /**
    * Equals the minimum masked driver value that buildCapabilityProfile accepts for vendor id
    * 4098.
    */
   static final long REGION_LIMIT_LOW = 60129613779L;
   /**
    * Equals the weight applied to toolkit 3's benchmark score before it is compared with toolkit
    * 1's.
    */
   static final float SCALE_FACTOR = 1.3F;
   /**
    * Matches the lowest cut in appendSizeTier: scores above it, up to and including 50000, give
    * level 2.
    */
   static final int MEDIUM_LIMIT = 10000;
   /**
    * Matches the appendSizeTier cut above which level 3 is chosen.
    */
   static final int SIZE_LIMIT_MEDIUM = 50000;
   /**
    * Matches the middle draw-benchmark bound in appendTierReport, so scores from 103 to 502 give
    * level 3.
    */
   static final int SIZE_LIMIT_SMALL = 502;
   /**
    * When true, buildCapabilityProfile skips the toolkit 1 benchmark and adds flag 16; it starts
    * false.
    */
   public static boolean disableVideo = false;
   /**
    * Equals the minimum masked driver value accepted for vendor id 4318, higher than the one for
    * 4098.
    */
   static final long REGION_LIMIT_HIGH = 64425238954L;

   /**
    * Lowest-detail preset. Texture and light detail are 1, and ground blending, particles,
    * decoration, flicker, fog, both shadow kinds, anti-aliasing, water, ambient occlusion, depth
    * of field, bloom and draw distance are 0. Textures and spot shadows are off, cpuUsage is 2 and
    * graphicsPreset is 1. applyPresetEight and applyPresetTen write the same values.
    */
   public static void applyPresetFive(boolean enabled) {
      // Each option is written into the shared FrameScheduler.settings one at a time; nothing is
      // flushed or refreshed until the three calls at the end.
      FrameScheduler.settings.setOption(FrameScheduler.settings.textureDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.lightDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundBlending, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.particles, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundDecoration, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.flickeringEffects, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.fog, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.characterShadows, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.antiAliasing, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.sceneryShadows, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.waterDetail, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.ambientOcclusion, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.depthOfField, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.bloom, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.drawDistance, 0, (short)376);
      // Minimap mode is taken from MinimapState.NORMAL's code rather than a literal, so every
      // preset follows that enum value.
      FrameScheduler.settings.setOption(FrameScheduler.settings.minimapMode, MinimapState.NORMAL.code * -2078237813, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.maxScreenSize, 0, (short)376);
      // The feature is switched off only when a renderer exists, reports ready and has the feature
      // on. The null test comes first, so the later calls never run on a missing renderer.
      if (ClientState2.renderer != null && ClientState2.renderer.isReady() && ClientState2.renderer.isFeatureEnabled()) {
         ClientState2.renderer.disableFeature();
      }

      FrameScheduler.settings.setOption(FrameScheduler.settings.textures, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.spotShadows, 0, (short)376);
      // This call comes after the texture options and before cpuUsage and graphicsPreset, in the
      // same place in every preset.
      OpcodeHandler.applyPlayerSetting(1010060202);
      FrameScheduler.settings.setOption(FrameScheduler.settings.cpuUsage, 2, (short)376);
      // graphicsPreset records which preset was applied: 1 for Five, Eight and Ten, 2 for Nine, 3
      // for One to Four, and 4 for Six and Seven.
      FrameScheduler.settings.setOption(FrameScheduler.settings.graphicsPreset, 1, (short)376);
      // Runs only after all options are set: flush, then refresh the active settings view so it
      // shows the new values, and set client.settingsChanged last.
      TimedValueStore.flushPreferenceFlags(-1087074764);
      client.settingsView.getActive(463704727).refresh(894095721);
      client.settingsChanged = true;
   }

   /**
    * Medium preset with the same values as applyPresetOne, Two and Three. It uses detail 2, and
    * ambient occlusion, depth of field and bloom are off. Draw distance is 1, textures and spot
    * shadows are on, cpuUsage is 1 and graphicsPreset is 3.
    */
   public static void applyPresetFour() {
      FrameScheduler.settings.setOption(FrameScheduler.settings.textureDetail, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.lightDetail, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundBlending, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundDecoration, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.flickeringEffects, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.fog, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.characterShadows, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.sceneryShadows, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.antiAliasing, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.waterDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.ambientOcclusion, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.particles, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.depthOfField, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.bloom, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.drawDistance, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.minimapMode, MinimapState.NORMAL.code * -2078237813, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.maxScreenSize, 0, (short)376);
      if (ClientState2.renderer != null && ClientState2.renderer.isReady() && ClientState2.renderer.isFeatureEnabled()) {
         ClientState2.renderer.disableFeature();
      }

      FrameScheduler.settings.setOption(FrameScheduler.settings.textures, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.spotShadows, 1, (short)376);
      OpcodeHandler.applyPlayerSetting(1010060202);
      FrameScheduler.settings.setOption(FrameScheduler.settings.cpuUsage, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.graphicsPreset, 3, (short)376);
      TimedValueStore.flushPreferenceFlags(-2040680688);
      client.settingsView.getActive(1693974392).refresh(949106553);
      client.settingsChanged = true;
   }

   /**
    * Builds a new system-info profile through Renderer2.collectSystemInfo, passes it to
    * LayoutConfig.setPending and returns its level. readStatusLevel and readStatusCode follow the
    * same steps, so each call reruns the collection.
    */
   public static int readStatusFlags() {
      PositionUpdater info = Renderer2.collectSystemInfo(-17203616);
      LayoutConfig.setPending(info, -1465989995);
      return info.getLevel((byte)1);
   }

   /**
    * Low preset with the same values as applyPresetFive and applyPresetTen, ending with
    * graphicsPreset 1 and cpuUsage 2.
    */
   public static void applyPresetEight(boolean enabled) {
      FrameScheduler.settings.setOption(FrameScheduler.settings.textureDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.lightDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundBlending, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.particles, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundDecoration, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.flickeringEffects, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.fog, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.characterShadows, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.antiAliasing, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.sceneryShadows, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.waterDetail, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.ambientOcclusion, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.depthOfField, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.bloom, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.drawDistance, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.minimapMode, MinimapState.NORMAL.code * -2078237813, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.maxScreenSize, 0, (short)376);
      if (ClientState2.renderer != null && ClientState2.renderer.isReady() && ClientState2.renderer.isFeatureEnabled()) {
         ClientState2.renderer.disableFeature();
      }

      FrameScheduler.settings.setOption(FrameScheduler.settings.textures, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.spotShadows, 0, (short)376);
      OpcodeHandler.applyPlayerSetting(1010060202);
      FrameScheduler.settings.setOption(FrameScheduler.settings.cpuUsage, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.graphicsPreset, 1, (short)376);
      TimedValueStore.flushPreferenceFlags(-1872050991);
      client.settingsView.getActive(-641296814).refresh(914478994);
      client.settingsChanged = true;
   }

   // Benchmarks the available toolkits and records scores and failure flags in a profile.
   static PositionUpdater buildCapabilityProfile() {
      // Bits added to the profile: 16 or 32 when a toolkit is ruled out by a static flag, and 4 or
      // 2 when toolkit 3 or 1 is active after its benchmark. 512 or 256 mark a driver below the
      // vendor minimum, and 4096 or 2048 mark a toolkit attempt that threw.
      PositionUpdater profile = new PositionUpdater();
      int count = 0;
      // Toolkit 3 is attempted only when ConfigEntry.label starts with "win"; toolkit 1 is
      // attempted unless disableVideo is set or the driver check clears it.
      boolean windows = ConfigEntry.label.startsWith("win");
      boolean tryToolkitThree = windows;
      boolean driverSupported = true;
      boolean tryToolkitOne = true;
      if (disableVideo) {
         profile.addFlag(16, (byte)0);
         tryToolkitOne = false;
      }

      if (disableOverlay) {
         profile.addFlag(32, (byte)0);
         tryToolkitThree = false;
      }

      // With both toolkits ruled out no benchmark runs, and ProfileFallback.applyDefaults fills
      // the profile on its own.
      if (!tryToolkitOne && !tryToolkitThree) {
         ProfileFallback.applyDefaults(profile, (byte)-40);
         return profile;
      } else {
         // -1 marks a toolkit that was skipped or that threw before its score was assigned; the
         // final selection relies on this value.
         int toolkitThreeScore = -1;
         int toolkitOneScore = -1;

         label94: {
            try {
               if (tryToolkitThree) {
                  // Requests toolkit 3, flushes the store, then benchmarks it. Flag 4 and the
                  // driver check happen only if activeToolkit reads 3 afterwards.
                  FrameScheduler.settings.setOption(FrameScheduler.settings.requestedToolkit, 3, (short)376);
                  Bzip2State.flushStore(779730080);
                  toolkitThreeScore = ScriptOps4.benchmarkFrameRate(3, 1000, -1772636674);
                  if (FrameScheduler.settings.activeToolkit.getValue(1397039813) == 3) {
                     profile.addFlag(4, (byte)0);
                     Mixer gpu = ClientState2.renderer.getGpuInfo();
                     // The GPU's driver value is multiplied by a constant and masked to its low 48
                     // bits before the vendor comparisons.
                     long driverVersion = 1005510818499277673L * gpu.driverVersion & 281474976710655L;
                     // vendor-specific minimum driver versions
                     switch(-520475909 * gpu.vendorId) {
                     // For vendor 4098, a driver below the minimum clears tryToolkitOne and adds
                     // 512. For example, a masked value of 60129613778 fails and 60129613779
                     // passes.
                     case 4098:
                        driverSupported = driverVersion >= 60129613779L;
                        tryToolkitOne &= driverSupported;
                        if (!driverSupported) {
                           profile.addFlag(512, (byte)0);
                        }
                        break;
                     // Vendor 4318 uses the higher minimum and flag 256. Any other vendor id
                     // leaves driverSupported true and tryToolkitOne unchanged.
                     case 4318:
                        driverSupported = driverVersion >= 64425238954L;
                        tryToolkitOne &= driverSupported;
                        if (!driverSupported) {
                           profile.addFlag(256, (byte)0);
                        }
                     }
                  }
               }
            } catch (Exception e) {
               // A throw anywhere in the toolkit 3 attempt adds 4096. toolkitThreeScore keeps
               // whatever it held at the throw, and tryToolkitOne stays as it was unless the
               // vendor check had already run.
               profile.addFlag(4096, (byte)0);
               break label94;
            }
         }

         try {
            if (tryToolkitOne) {
               // Toolkit 1 is requested with the value 4 but benchmarked as 1, and flag 2 is added
               // only when activeToolkit then reads 1.
               FrameScheduler.settings.setOption(FrameScheduler.settings.requestedToolkit, 4, (short)376);
               Bzip2State.flushStore(-333536822);
               toolkitOneScore = ScriptOps4.benchmarkFrameRate(1, 1000, 1822804145);
               if (FrameScheduler.settings.activeToolkit.getValue(-159899949) == 1) {
                  profile.addFlag(2, (byte)0);
               }
            }
         } catch (Exception e) {
            // A throw in the toolkit 1 attempt adds 2048; toolkitOneScore keeps its value from
            // before the throw.
            profile.addFlag(2048, (byte)0);
         }

         // The request is set back to 0 on every path that reaches this point, whatever the
         // benchmarks did.
         FrameScheduler.settings.setOption(FrameScheduler.settings.requestedToolkit, 0, (short)376);
         // Neither toolkit produced a score, so the defaults are applied just as when both were
         // ruled out at the start.
         if (toolkitOneScore == -1 && -1 == toolkitThreeScore) {
            ProfileFallback.applyDefaults(profile, (byte)87);
            return profile;
         } else {
            // Both raw scores are stored, including -1 for a toolkit without a result.
            profile.putScore(3, toolkitThreeScore, -262063187);
            profile.putScore(1, toolkitOneScore, -262063187);
            // toolkit three's score is weighted up before the comparison
            int scaledScore = (int)((float)toolkitThreeScore * 1.3F);
            // Example: toolkit 3 at 80000 scales to about 104000 and toolkit 1 is at 90000.
            // Toolkit 1 is within 100000, so the inner test runs; 104000 > 90000, so toolkit 3 is
            // written with 90000. A toolkit 3 score of -1 casts to (int)-1.3 = -1, so it stays
            // below any real score.
            if (scaledScore <= 100000 || toolkitOneScore <= 100000) {
               if (scaledScore > toolkitOneScore) {
                  // Toolkit 3 wins, and the value written is toolkit 1's score unless that is -1.
                  // For example, with toolkit 1 at -1 and toolkit 3 at 2000, the scaled value of
                  // about 2600 exceeds -1, so toolkit 3 is written with that scaled value.
                  SectionSpec.writeSection(profile, 3, toolkitOneScore == -1 ? scaledScore : toolkitOneScore, -177284294);
                  return profile;
               }

               // Toolkit 1 wins ties and higher scores. For example, toolkit 3 at -1 and toolkit 1
               // at 5000 give toolkit 1 with 5000, because the scaled value is -1.
               SectionSpec.writeSection(profile, 1, scaledScore == -1 ? toolkitOneScore : scaledScore, 1917354251);
            } else {
               // Both scores are above 100000, so toolkit 3 is chosen whichever is higher. For
               // example, toolkit 3 at 90000 (scaled about 117000) and toolkit 1 at 120000 write
               // toolkit 3 with 120000.
               SectionSpec.writeSection(profile, 3, toolkitOneScore == -1 ? scaledScore : toolkitOneScore, -177284294);
            }

            return profile;
         }
      }
   }

   /**
    * Performs the same steps as appendTierReport. It opens section 0, runs the draw benchmark when
    * memory allows, applies a detail setup for the score, settles on toolkit 0 and stores the
    * level.
    */
   static void appendTierReportAlt(PositionUpdater profile) {
      // begin is called with 0, the same toolkit this method selects further down.
      profile.begin(0, (byte)1);
      // The level starts at 1 and stays 1 when memory is too low or the score exceeds 1004.
      byte level = 1;
      // The benchmark runs only when Types.maxMemory, after its multiplier, is at least 96.
      // Otherwise settings are reset, flag 64 is added and no score is stored.
      if (-387153709 * Types.maxMemory >= 96) {
         int score = ItemTable2.runDrawBenchmark(-601431841);
         // Lower scores give higher levels. 80 gives level 4 via resetClient, 300 gives level 3
         // via applyHighDetail, 900 gives level 2 via applyMediumDetail, and 2000 resets settings
         // and keeps level 1.
         if (score <= 102) {
            ByteSyncBlock.resetClient(539689548);
            level = 4;
         } else if (score <= 502) {
            ModelCombiner.applyHighDetail((short)243);
            level = 3;
         } else if (score <= 1004) {
            Palette.applyMediumDetail(671985238);
            level = 2;
         } else {
            StringLongEntry.resetSettings(true, (byte)-58);
         }

         // The score is stored under index 0 only on the benchmarked path.
         profile.putScore(0, score, -262063187);
      } else {
         StringLongEntry.resetSettings(true, (byte)-22);
         profile.addFlag(64, (byte)0);
      }

      // If another toolkit is active, fallbackToolkit is set to 0 and the display option for
      // toolkit 0 is applied. If 0 is already active, its setting is reapplied instead.
      if (FrameScheduler.settings.activeToolkit.getValue(-1044048812) != 0) {
         FrameScheduler.settings.setOption(FrameScheduler.settings.fallbackToolkit, 0, (short)376);
         LabelledValue.applyDisplayOption(0, false, (byte)18);
      } else {
         FrameScheduler.settings.reapply(FrameScheduler.settings.activeToolkit, true, -1722005683);
      }

      // The flush and setLevel close every path, so each call leaves a level in the profile.
      Bzip2State.flushStore(2092740947);
      profile.setLevel(level, 1320018163);
   }

   /**
    * Follows the same steps as readStatusFlags: a new profile is built on every call, marked
    * pending, and its level returned.
    */
   public static int readStatusLevel() {
      PositionUpdater info = Renderer2.collectSystemInfo(-17203616);
      LayoutConfig.setPending(info, 551476533);
      return info.getLevel((byte)1);
   }

   /**
    * Medium preset with values identical to applyPresetOne, Two and Four, including cpuUsage 1 and
    * graphicsPreset 3.
    */
   public static void applyPresetThree() {
      FrameScheduler.settings.setOption(FrameScheduler.settings.textureDetail, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.lightDetail, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundBlending, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundDecoration, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.flickeringEffects, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.fog, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.characterShadows, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.sceneryShadows, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.antiAliasing, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.waterDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.ambientOcclusion, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.particles, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.depthOfField, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.bloom, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.drawDistance, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.minimapMode, MinimapState.NORMAL.code * -2078237813, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.maxScreenSize, 0, (short)376);
      if (ClientState2.renderer != null && ClientState2.renderer.isReady() && ClientState2.renderer.isFeatureEnabled()) {
         ClientState2.renderer.disableFeature();
      }

      FrameScheduler.settings.setOption(FrameScheduler.settings.textures, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.spotShadows, 1, (short)376);
      OpcodeHandler.applyPlayerSetting(1010060202);
      FrameScheduler.settings.setOption(FrameScheduler.settings.cpuUsage, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.graphicsPreset, 3, (short)376);
      TimedValueStore.flushPreferenceFlags(-579712582);
      client.settingsView.getActive(-631190209).refresh(224467438);
      client.settingsChanged = true;
   }

   /**
    * Encodes the shared settings and writes them to the preference file opened with true as the
    * third argument; saveConfigFile does the same. Failures to open, encode or write are
    * swallowed, so the caller gets no sign that a save did not happen.
    */
   public static void saveSettingsFile() {
      FileStore file = null;

      try {
         // If opening throws, file stays null and the close block below is skipped.
         file = PrefStorage.openPreferenceFile("", client.context.name, true, 1287635885);
         PacketBuffer data = FrameScheduler.settings.encode(-592395572);
         // Writes from position 0 for a length computed from the encoded buffer's offset field.
         file.writeBounded(data.buffer, 0, data.offset * -1227117707, (byte)108);
      } catch (Exception e) {
      }

      // The close runs in its own try, so it is attempted even after a failed write, and any
      // failure there is ignored as well.
      try {
         if (file != null) {
            file.closeQuietly((byte)22);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Medium preset whose values match applyPresetOne, Three and Four.
    */
   public static void applyPresetTwo() {
      FrameScheduler.settings.setOption(FrameScheduler.settings.textureDetail, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.lightDetail, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundBlending, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundDecoration, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.flickeringEffects, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.fog, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.characterShadows, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.sceneryShadows, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.antiAliasing, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.waterDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.ambientOcclusion, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.particles, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.depthOfField, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.bloom, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.drawDistance, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.minimapMode, MinimapState.NORMAL.code * -2078237813, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.maxScreenSize, 0, (short)376);
      if (ClientState2.renderer != null && ClientState2.renderer.isReady() && ClientState2.renderer.isFeatureEnabled()) {
         ClientState2.renderer.disableFeature();
      }

      FrameScheduler.settings.setOption(FrameScheduler.settings.textures, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.spotShadows, 1, (short)376);
      OpcodeHandler.applyPlayerSetting(1010060202);
      FrameScheduler.settings.setOption(FrameScheduler.settings.cpuUsage, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.graphicsPreset, 3, (short)376);
      TimedValueStore.flushPreferenceFlags(-1061794912);
      client.settingsView.getActive(2122374726).refresh(-790812685);
      client.settingsChanged = true;
   }

   /**
    * Construction always ends in an Error. The handler takes only RuntimeException, which Error is
    * not, so the wrap does not run and the class is used through its static members.
    */
   ClientSetup2() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("ay.<init>(").append(')').toString());
      }
   }

   /**
    * Medium preset. Texture and light detail are 2, and ground blending, decoration, flicker, fog,
    * both shadow kinds, anti-aliasing, water and particles are 1. Ambient occlusion, depth of
    * field and bloom are 0, draw distance is 1, cpuUsage is 1 and graphicsPreset is 3.
    */
   public static void applyPresetOne() {
      FrameScheduler.settings.setOption(FrameScheduler.settings.textureDetail, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.lightDetail, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundBlending, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundDecoration, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.flickeringEffects, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.fog, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.characterShadows, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.sceneryShadows, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.antiAliasing, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.waterDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.ambientOcclusion, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.particles, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.depthOfField, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.bloom, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.drawDistance, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.minimapMode, MinimapState.NORMAL.code * -2078237813, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.maxScreenSize, 0, (short)376);
      if (ClientState2.renderer != null && ClientState2.renderer.isReady() && ClientState2.renderer.isFeatureEnabled()) {
         ClientState2.renderer.disableFeature();
      }

      FrameScheduler.settings.setOption(FrameScheduler.settings.textures, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.spotShadows, 1, (short)376);
      OpcodeHandler.applyPlayerSetting(1010060202);
      FrameScheduler.settings.setOption(FrameScheduler.settings.cpuUsage, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.graphicsPreset, 3, (short)376);
      TimedValueStore.flushPreferenceFlags(-1307404157);
      client.settingsView.getActive(150377148).refresh(1577114556);
      client.settingsChanged = true;
   }

   /**
    * Maps a toolkit's benchmark score to a level, opening the section for that toolkit. Higher
    * scores give higher levels: 150000 gives 4, 60000 gives 3, 20000 gives 2, and 10000 or less
    * gives 1. Each cut is exclusive, so exactly 50000 gives 2.
    */
   static void appendSizeTier(PositionUpdater profile, int toolkit, int score) {
      profile.begin(toolkit, (byte)1);
      byte level;
      if (score > 100000) {
         ByteSyncBlock.resetClient(-1822257248);
         level = 4;
      } else if (score > 50000) {
         ModelCombiner.applyHighDetail((short)243);
         level = 3;
      } else if (score > 10000) {
         Palette.applyMediumDetail(-913913758);
         level = 2;
      } else {
         StringLongEntry.resetSettings(true, (byte)2);
         level = 1;
      }

      // When the scored toolkit differs from the active one, it becomes the fallback and its
      // display option is applied. Otherwise the active toolkit's setting is reapplied.
      boolean toolkitChanged = FrameScheduler.settings.activeToolkit.getValue(30518417) != toolkit;
      if (toolkitChanged) {
         FrameScheduler.settings.setOption(FrameScheduler.settings.fallbackToolkit, toolkit, (short)376);
         LabelledValue.applyDisplayOption(toolkit, false, (byte)82);
      } else {
         FrameScheduler.settings.reapply(FrameScheduler.settings.activeToolkit, true, 1075311498);
      }

      // The level is stored last, after the flush, on every path.
      Bzip2State.flushStore(-1377878907);
      profile.setLevel(level, 1632114770);
   }

   /**
    * Draw-benchmark counterpart of appendSizeTier for toolkit 0, with the same steps as
    * appendTierReportAlt. Here lower scores mean higher levels.
    */
   static void appendTierReport(PositionUpdater profile) {
      profile.begin(0, (byte)1);
      byte level = 1;
      if (-387153709 * Types.maxMemory >= 96) {
         int score = ItemTable2.runDrawBenchmark(-601431841);
         // Bounds are inclusive: exactly 102 gives level 4, 103 and 502 give 3, 1004 gives 2, and
         // 1005 leaves the level at 1.
         if (score <= 102) {
            ByteSyncBlock.resetClient(45298291);
            level = 4;
         } else if (score <= 502) {
            ModelCombiner.applyHighDetail((short)243);
            level = 3;
         } else if (score <= 1004) {
            Palette.applyMediumDetail(31926723);
            level = 2;
         } else {
            StringLongEntry.resetSettings(true, (byte)-102);
         }

         profile.putScore(0, score, -262063187);
      } else {
         // Without enough memory the benchmark is skipped and no score is stored; flag 64 records
         // this case.
         StringLongEntry.resetSettings(true, (byte)4);
         profile.addFlag(64, (byte)0);
      }

      // Either branch leaves toolkit 0 in effect, by switching the fallback to it or by reapplying
      // it.
      if (FrameScheduler.settings.activeToolkit.getValue(241362722) != 0) {
         FrameScheduler.settings.setOption(FrameScheduler.settings.fallbackToolkit, 0, (short)376);
         LabelledValue.applyDisplayOption(0, false, (byte)90);
      } else {
         FrameScheduler.settings.reapply(FrameScheduler.settings.activeToolkit, true, 1983505790);
      }

      Bzip2State.flushStore(1925083040);
      profile.setLevel(level, 1363672508);
   }

   /**
    * Creates the client's active component when the given component's settings are enabled and
    * none exists yet. It preloads through SceneCache, builds through ClientSupport with the same
    * id and key, then marks it dirty. A check at or below -789894219 throws IllegalStateException,
    * and any RuntimeException is rethrown through ErrorTrace with a fixed label.
    */
   static final void ensureClientPanel(ComponentState component, ScriptState script, int check) {
      try {
         if (client.getComponentSettings(component).isEnabled()) {
            if (check <= -789894219) {
               throw new IllegalStateException();
            }

            // The null test makes creation happen once; an existing active component is left
            // alone, whichever component it was built from.
            if (client.activeComponent == null) {
               // The preload comes before creation, and both use the same packed id and hash key
               // values.
               SceneCache.preloadComponent(component.packedId * -1460120143, -1058466545 * component.hashKey, (byte)0);
               client.activeComponent = ClientSupport.createComponent(component.packedId * -1460120143, component.hashKey * -1058466545, 1838940036);
               Controller.markDirtyFlag(client.activeComponent, (short)128);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("ay.bx(").append(')').toString());
      }

   }

   /**
    * Runs the same benchmarks, flags and selection as buildCapabilityProfile, so the same
    * benchmark results produce the same profile from either method.
    */
   static PositionUpdater buildCapabilityProfileAlt() {
      PositionUpdater profile = new PositionUpdater();
      int count = 0;
      boolean windows = ConfigEntry.label.startsWith("win");
      boolean tryToolkitThree = windows;
      boolean driverSupported = true;
      boolean tryToolkitOne = true;
      if (disableVideo) {
         profile.addFlag(16, (byte)0);
         tryToolkitOne = false;
      }

      if (disableOverlay) {
         profile.addFlag(32, (byte)0);
         tryToolkitThree = false;
      }

      if (!tryToolkitOne && !tryToolkitThree) {
         ProfileFallback.applyDefaults(profile, (byte)-55);
         return profile;
      } else {
         int toolkitThreeScore = -1;
         int toolkitOneScore = -1;

         label94: {
            try {
               if (tryToolkitThree) {
                  FrameScheduler.settings.setOption(FrameScheduler.settings.requestedToolkit, 3, (short)376);
                  Bzip2State.flushStore(1271616191);
                  toolkitThreeScore = ScriptOps4.benchmarkFrameRate(3, 1000, -1752184114);
                  if (FrameScheduler.settings.activeToolkit.getValue(169986522) == 3) {
                     profile.addFlag(4, (byte)0);
                     Mixer gpu = ClientState2.renderer.getGpuInfo();
                     // Same 48-bit mask and vendor minimums as in buildCapabilityProfile.
                     long driverVersion = 1005510818499277673L * gpu.driverVersion & 281474976710655L;
                     // vendor-specific minimum driver versions
                     switch(-520475909 * gpu.vendorId) {
                     case 4098:
                        driverSupported = driverVersion >= 60129613779L;
                        tryToolkitOne &= driverSupported;
                        if (!driverSupported) {
                           profile.addFlag(512, (byte)0);
                        }
                        break;
                     case 4318:
                        driverSupported = driverVersion >= 64425238954L;
                        tryToolkitOne &= driverSupported;
                        if (!driverSupported) {
                           profile.addFlag(256, (byte)0);
                        }
                     }
                  }
               }
            } catch (Exception e) {
               profile.addFlag(4096, (byte)0);
               break label94;
            }
         }

         try {
            if (tryToolkitOne) {
               FrameScheduler.settings.setOption(FrameScheduler.settings.requestedToolkit, 4, (short)376);
               Bzip2State.flushStore(2048148134);
               toolkitOneScore = ScriptOps4.benchmarkFrameRate(1, 1000, 472127745);
               if (FrameScheduler.settings.activeToolkit.getValue(1958801935) == 1) {
                  profile.addFlag(2, (byte)0);
               }
            }
         } catch (Exception e) {
            profile.addFlag(2048, (byte)0);
         }

         // The toolkit request is cleared to 0 before the scores are compared, on every path that
         // gets here.
         FrameScheduler.settings.setOption(FrameScheduler.settings.requestedToolkit, 0, (short)376);
         if (toolkitOneScore == -1 && -1 == toolkitThreeScore) {
            ProfileFallback.applyDefaults(profile, (byte)79);
            return profile;
         } else {
            profile.putScore(3, toolkitThreeScore, -262063187);
            profile.putScore(1, toolkitOneScore, -262063187);
            // toolkit three's score is weighted up before the comparison
            int scaledScore = (int)((float)toolkitThreeScore * 1.3F);
            // For example, toolkit 3 at 50000 (scaled about 65000) and toolkit 1 at 70000 take the
            // inner test. 65000 is not above 70000, so toolkit 1 is written with the scaled value
            // of about 65000.
            if (scaledScore <= 100000 || toolkitOneScore <= 100000) {
               if (scaledScore > toolkitOneScore) {
                  SectionSpec.writeSection(profile, 3, toolkitOneScore == -1 ? scaledScore : toolkitOneScore, 2127969708);
                  return profile;
               }

               SectionSpec.writeSection(profile, 1, scaledScore == -1 ? toolkitOneScore : scaledScore, -891690942);
            } else {
               SectionSpec.writeSection(profile, 3, toolkitOneScore == -1 ? scaledScore : toolkitOneScore, 2127969708);
            }

            return profile;
         }
      }
   }

   // Finds or creates the cache slot for the record's name and attaches the record to it.
   static void cacheEntryByName(SlotRecord record, int check) {
      try {
         // A null record does nothing. Otherwise it is first added to FlagHolder.queue and the
         // queued counter is adjusted, before any slot lookup.
         if (record != null) {
            FlagHolder.queue.add(record, -1364105110);
            FlagHolder.queuedCount -= 540656701;
            Object entry = null;
            // Local records and records with an empty name get a new slot that is never put in
            // FlagHolder.slots, so later lookups by name cannot reach it.
            if (record.local || "".equals(record.name)) {
               entry = new CacheSlot(record.name);
               FlagHolder.slotCount -= 600769207;
            } else {
               // The table key is nameHash times a constant. Entries sharing a key are walked and
               // matched by comparing key4 with the record's name.
               long hash = 9028407374649662767L * record.nameHash;
               CacheSlot slot = (CacheSlot)FlagHolder.slots.first(hash);

               while(slot != null) {
                  // Callers must pass a check above 65535; at or below it the walk throws, or the
                  // method returns before inserting anything.
                  if (check <= 65535) {
                     throw new IllegalStateException();
                  }

                  if (slot.key4.equals(record.name)) {
                     break;
                  }

                  slot = (CacheSlot)FlagHolder.slots.next(354797284);
                  if (check <= 65535) {
                     throw new IllegalStateException();
                  }
               }

               if (slot == null) {
                  if (check <= 65535) {
                     return;
                  }

                  // On a miss, the recycled table is tried under the same key. A recycled slot is
                  // reused only if its key4 equals the name; otherwise a fresh slot is built.
                  slot = (CacheSlot)FlagHolder.recycled.remove(hash);
                  if (slot != null) {
                     if (check <= 65535) {
                        return;
                     }

                     if (!slot.key4.equals(record.name)) {
                        if (check <= 65535) {
                           throw new IllegalStateException();
                        }

                        slot = null;
                     }
                  }

                  if (null == slot) {
                     slot = new CacheSlot(record.name);
                  }

                  // The found or built slot is stored under the key, so later records with this
                  // name reach it through the walk above.
                  FlagHolder.slots.put(slot, hash);
                  FlagHolder.slotCount -= 600769207;
               }

               entry = slot;
            }

            // addRecord's result decides whether AudioEngine.attachSource runs for the slot; a
            // false result skips that call.
            if (((CacheSlot)entry).addRecord(record, 1267956289)) {
               AudioEngine.attachSource((CacheSlot)entry, (byte)-40);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("ay.v(").append(')').toString());
      }
   }

   /**
    * Reads an id from the script's int stack, looks it up in VariantType.cache and writes 1 when
    * that entry's mode reads 1, else 0.
    */
   static final void pushItemSelected(ScriptState script, short check) {
      try {
         // top is lowered and then raised by the same constant, so it ends where it started, and
         // the result is written to the entry just below it.
         int id = script.ids[(script.top -= 499135371) * 1861835811];
         int[] stack = script.ids;
         int slot = (script.top += 499135371) * 1861835811 - 1;
         boolean selected = false;
         if (VariantType.cache.lookup(id, (byte)-16).mode * -1081775083 == 1) {
            // With check at or below 160 and a mode of 1, the method returns before writing
            // anything.
            if (check <= 160) {
               return;
            }

            selected = true;
         }

         stack[slot] = selected ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("ay.acl(").append(')').toString());
      }
   }

   /**
    * Pushes one value: top is raised and 1 or 0 is stored just below the new top, 1 only when
    * membersWorld's state reads 1.
    */
   static final void pushMembershipFlag(ScriptState script, int check) {
      try {
         script.ids[(script.top += 499135371) * 1861835811 - 1] = FrameScheduler.settings.membersWorld.getState(-228210291) == 1 ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("ay.aoy(").append(')').toString());
      }
   }

   /**
    * Follows the same steps as readStatusFlags: a fresh system-info profile is passed to
    * setPending and its level is returned.
    */
   public static int readStatusCode() {
      PositionUpdater info = Renderer2.collectSystemInfo(-17203616);
      LayoutConfig.setPending(info, -600721426);
      return info.getLevel((byte)1);
   }

   /**
    * Low preset with the same values as applyPresetFive, ending with graphicsPreset 1.
    */
   public static void applyPresetTen(boolean enabled) {
      FrameScheduler.settings.setOption(FrameScheduler.settings.textureDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.lightDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundBlending, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.particles, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundDecoration, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.flickeringEffects, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.fog, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.characterShadows, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.antiAliasing, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.sceneryShadows, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.waterDetail, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.ambientOcclusion, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.depthOfField, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.bloom, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.drawDistance, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.minimapMode, MinimapState.NORMAL.code * -2078237813, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.maxScreenSize, 0, (short)376);
      if (ClientState2.renderer != null && ClientState2.renderer.isReady() && ClientState2.renderer.isFeatureEnabled()) {
         ClientState2.renderer.disableFeature();
      }

      FrameScheduler.settings.setOption(FrameScheduler.settings.textures, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.spotShadows, 0, (short)376);
      OpcodeHandler.applyPlayerSetting(1010060202);
      FrameScheduler.settings.setOption(FrameScheduler.settings.cpuUsage, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.graphicsPreset, 1, (short)376);
      TimedValueStore.flushPreferenceFlags(-1750850913);
      client.settingsView.getActive(-1912475820).refresh(-519819828);
      client.settingsChanged = true;
   }

   /**
    * Highest preset here. It matches the medium presets except that anti-aliasing, ambient
    * occlusion and draw distance are 2, cpuUsage is 0 and graphicsPreset is 4. applyPresetSeven is
    * identical.
    */
   public static void applyPresetSix() {
      FrameScheduler.settings.setOption(FrameScheduler.settings.textureDetail, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.lightDetail, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundBlending, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundDecoration, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.flickeringEffects, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.fog, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.characterShadows, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.sceneryShadows, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.antiAliasing, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.waterDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.ambientOcclusion, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.particles, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.depthOfField, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.bloom, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.drawDistance, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.minimapMode, -2078237813 * MinimapState.NORMAL.code, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.maxScreenSize, 0, (short)376);
      if (ClientState2.renderer != null && ClientState2.renderer.isReady() && ClientState2.renderer.isFeatureEnabled()) {
         ClientState2.renderer.disableFeature();
      }

      FrameScheduler.settings.setOption(FrameScheduler.settings.textures, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.spotShadows, 1, (short)376);
      OpcodeHandler.applyPlayerSetting(1010060202);
      FrameScheduler.settings.setOption(FrameScheduler.settings.cpuUsage, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.graphicsPreset, 4, (short)376);
      TimedValueStore.flushPreferenceFlags(-1784543186);
      client.settingsView.getActive(-2078806173).refresh(1783129573);
      client.settingsChanged = true;
   }

   /**
    * Same values as applyPresetSix.
    */
   public static void applyPresetSeven() {
      FrameScheduler.settings.setOption(FrameScheduler.settings.textureDetail, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.lightDetail, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundBlending, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundDecoration, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.flickeringEffects, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.fog, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.characterShadows, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.sceneryShadows, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.antiAliasing, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.waterDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.ambientOcclusion, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.particles, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.depthOfField, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.bloom, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.drawDistance, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.minimapMode, -2078237813 * MinimapState.NORMAL.code, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.maxScreenSize, 0, (short)376);
      if (ClientState2.renderer != null && ClientState2.renderer.isReady() && ClientState2.renderer.isFeatureEnabled()) {
         ClientState2.renderer.disableFeature();
      }

      FrameScheduler.settings.setOption(FrameScheduler.settings.textures, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.spotShadows, 1, (short)376);
      OpcodeHandler.applyPlayerSetting(1010060202);
      FrameScheduler.settings.setOption(FrameScheduler.settings.cpuUsage, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.graphicsPreset, 4, (short)376);
      TimedValueStore.flushPreferenceFlags(-1668052610);
      client.settingsView.getActive(-1847801894).refresh(-681440439);
      client.settingsChanged = true;
   }

   /**
    * Sets workerThreads to 4 when Types.processorCount, after its multiplier, is above 1, and to 2
    * otherwise, so a single processor gives 2.
    */
   static void updateAuxLevel() {
      if (-57453607 * Types.processorCount > 1) {
         FrameScheduler.settings.setOption(FrameScheduler.settings.workerThreads, 4, (short)376);
      } else {
         FrameScheduler.settings.setOption(FrameScheduler.settings.workerThreads, 2, (short)376);
      }

   }

   /**
    * Same choice as updateAuxLevel: 4 worker threads for more than one processor, else 2.
    */
   static void updateAuxLevelAlt() {
      if (-57453607 * Types.processorCount > 1) {
         FrameScheduler.settings.setOption(FrameScheduler.settings.workerThreads, 4, (short)376);
      } else {
         FrameScheduler.settings.setOption(FrameScheduler.settings.workerThreads, 2, (short)376);
      }

   }

   /**
    * Low preset like applyPresetFive except that ground blending and ground decoration stay at 1
    * and graphicsPreset is 2. Particles stay 0 and cpuUsage is 2.
    */
   public static void applyPresetNine() {
      FrameScheduler.settings.setOption(FrameScheduler.settings.textureDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.lightDetail, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundBlending, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.groundDecoration, 1, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.flickeringEffects, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.fog, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.characterShadows, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.antiAliasing, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.sceneryShadows, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.waterDetail, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.ambientOcclusion, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.particles, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.depthOfField, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.bloom, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.drawDistance, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.minimapMode, MinimapState.NORMAL.code * -2078237813, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.maxScreenSize, 0, (short)376);
      if (ClientState2.renderer != null && ClientState2.renderer.isReady() && ClientState2.renderer.isFeatureEnabled()) {
         ClientState2.renderer.disableFeature();
      }

      FrameScheduler.settings.setOption(FrameScheduler.settings.textures, 0, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.spotShadows, 0, (short)376);
      OpcodeHandler.applyPlayerSetting(1010060202);
      FrameScheduler.settings.setOption(FrameScheduler.settings.cpuUsage, 2, (short)376);
      FrameScheduler.settings.setOption(FrameScheduler.settings.graphicsPreset, 2, (short)376);
      TimedValueStore.flushPreferenceFlags(-797507976);
      client.settingsView.getActive(1481323952).refresh(799894796);
      client.settingsChanged = true;
   }

   /**
    * Reads the whole preference file into a ByteBuffer for client.context; readConfigFile does the
    * same. On any failure, including a missing file or an early end of data, it returns the empty
    * ByteBuffer made first, so the result is never null.
    */
   static ByteBuffer readCacheIndex() {
      FileStore file = null;
      ByteBuffer result = new ByteBuffer(client.context, 0);

      try {
         // Opened with false as the third argument, where the save methods pass true.
         file = PrefStorage.openPreferenceFile("", client.context.name, false, 1287635885);
         // The array size is the file length cast to int, taken once before the loop.
         byte[] data = new byte[(int)file.fileLength((short)6107)];
         int read;

         // Keeps reading until the array is full. For a 10-byte file, a read of 6 moves offset to
         // 6 and a read of 4 moves it to 10, ending the loop; a zero-length file skips the loop
         // and gives a buffer over an empty array.
         for(int offset = 0; offset < data.length; offset += read) {
            read = file.readCounted(data, offset, data.length - offset, (byte)2);
            // -1 before the array is full becomes an IOException, so the catch below keeps the
            // empty default.
            if (read == -1) {
               throw new IOException();
            }
         }

         // Reached only when every byte was read.
         result = new ByteBuffer(new PacketBuffer(data), client.context, 0);
      } catch (Exception e) {
      }

      // The close is attempted whether or not reading worked, and its own failure is ignored.
      try {
         if (file != null) {
            file.closeQuietly((byte)22);
         }
      } catch (Exception e) {
      }

      return result;
   }

   /**
    * Performs the same full-file read as readCacheIndex, falling back to an empty ByteBuffer on
    * any failure.
    */
   static ByteBuffer readConfigFile() {
      FileStore file = null;
      ByteBuffer result = new ByteBuffer(client.context, 0);

      try {
         file = PrefStorage.openPreferenceFile("", client.context.name, false, 1287635885);
         byte[] data = new byte[(int)file.fileLength((short)24273)];
         int read;

         // Same fill loop: offset advances by each count returned until it reaches the file
         // length, and -1 aborts to the fallback.
         for(int offset = 0; offset < data.length; offset += read) {
            read = file.readCounted(data, offset, data.length - offset, (byte)11);
            if (read == -1) {
               throw new IOException();
            }
         }

         result = new ByteBuffer(new PacketBuffer(data), client.context, 0);
      } catch (Exception e) {
      }

      try {
         if (file != null) {
            file.closeQuietly((byte)22);
         }
      } catch (Exception e) {
      }

      return result;
   }

   /**
    * Performs the same save as saveSettingsFile: encode the shared settings, write them, close the
    * file, and ignore every exception.
    */
   public static void saveConfigFile() {
      FileStore file = null;

      try {
         file = PrefStorage.openPreferenceFile("", client.context.name, true, 1287635885);
         PacketBuffer data = FrameScheduler.settings.encode(-1958727818);
         // The encoded bytes are written from position 0, and a throw here still leads to the
         // close attempt below.
         file.writeBounded(data.buffer, 0, data.offset * -1227117707, (byte)88);
      } catch (Exception e) {
      }

      try {
         if (file != null) {
            file.closeQuietly((byte)22);
         }
      } catch (Exception e) {
      }

   }
}
