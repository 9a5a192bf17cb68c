/*
 * Keeps a signed archive index and one lazily created ResourceLoader per index entry, and also
 * draws one tile's loc icons on a map surface. The constructor or ensureIndexLoaded requests the
 * index through store, decodes it with the RSA modulus and exponent into index, and sizes entries
 * from it. Each refresh call ticks every loader and loads the index if it is still missing. Once
 * per index load it also fetches a second index from cacheSource into serverIndex and marks
 * on-demand loaders by whether their headers match it. createEntry and its wrappers need the index
 * loaded first, and the reset methods drop the index but keep existing loaders so a reload updates
 * them in place.
 */
package unnamed;

import java.math.BigInteger;

public class MapRegionLoader
{
	
	/**
	 * Every call site opens the index buffer with the same requestFile arguments (255, 255, 0,
	 * true); keep them identical.
	 */
	PacketQueue store;
	
	/**
	 * Optional; when null no server index is fetched and created loaders are given no remote
	 * source.
	 */
	RemoteSource cacheSource;
	
	RequestQueueWorker loader;
	
	BigInteger rsaExponent;
	
	/**
	 * Pending request for the index; null until a request is made, and set back to null by the
	 * reset methods so the next load asks afresh.
	 */
	CacheTransferRequest indexFile;
	
	/**
	 * Index decoded from cacheSource, compared with loader headers to set their on-demand flag;
	 * the reset methods leave it in place.
	 */
	Utf8Measurer serverIndex;
	
	/**
	 * In-flight fetch of the server index; cleared once decoded so the next fetch starts fresh.
	 */
	RemoteEntry pendingResource;
	
	/**
	 * Decoded local index; null means not loaded, and createEntry throws until it is set.
	 */
	Utf8Measurer index;
	
	BigInteger rsaModulus;
	
	/**
	 * True once the server index has been compared since the last index load; it stops refresh
	 * from fetching again until ensureIndexLoaded or a reset clears it.
	 */
	boolean dirty = false;
	
	/**
	 * One slot per index entry, filled on demand by createEntry; allocated on the first index load
	 * and kept across resets so later loads update the same loaders.
	 */
	ResourceLoader[] entries;
	
	/**
	 * Same as obtainEntry, with isOptional in the place of pullResource.
	 */
	public ResourceLoader getEntry(int fileIndex, CacheStore resolver, CacheStore partial, boolean isOptional) {
		return this.createEntry(fileIndex, resolver, partial, true, isOptional, -46919861);
	}
	
	/**
	 * Polling call: returns true once index is decoded, and false while the request cannot be made
	 * yet or is still pending. A nocontext of -82831933 or more throws IllegalStateException,
	 * wrapped, on the queue-full path or while walking existing loaders.
	 */
	public boolean ensureIndexLoaded(int nocontext) {
		try {
			if(index != null)
				return true;

			if(null == indexFile) {
				// With no room in the queue the request is left for a later call instead of
				// blocking.
				if(store.isRequestQueueFull((byte) 100)) {
					if(nocontext >= -82831933)
						throw new IllegalStateException();
					return false;
				}
	
				indexFile = store.requestFile(255, 255, (byte) 0, true, (byte) 78);
			}
		
			// While the request's ready flag is set the data is not read; the method reports false
			// and tries again on a later call.
			if(indexFile.ready)
				return false;

			PacketBuffer data = new PacketBuffer(indexFile.decode((byte) 80));
			// Both RSA values are handed to Utf8Measurer together with the raw index bytes.
			index = new Utf8Measurer(data, rsaModulus, rsaExponent);
			
			// The first load sizes the slot array from the index. Later loads keep the array and
			// push each existing loader's new fileId, data, crc and version, clearing its
			// on-demand flag until the server index is compared again.
			if(entries == null) {
				entries = new ResourceLoader[index.entries.length];
			} else {
				for(int idx = 0; idx < entries.length; idx++) {
					if(nocontext >= -82831933)
						throw new IllegalStateException();
					if(null == entries[idx]) {
						if(nocontext >= -82831933)
							throw new IllegalStateException();
					} else {
						ArchiveEntry entry = index.entries[idx];
						// fileId, crc and version go through the same multipliers here, in
						// createEntry and in refresh; change them together.
						entries[idx].setIndexData(entry.fileId * -1633187491, entry.data, entry.crc * -681779097, -100478531 * entry.version, 499135371);
						if(entries[idx].isOnDemand((byte) 1))
							entries[idx].setOnDemandFlag(false, (byte) 0);
					}
				}
			}
			
			// Clearing dirty lets the next refresh fetch and compare the server index against the
			// newly loaded index.
			dirty = false;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "mm.m("+')');
		}
	}
	
	/**
	 * Every loader gets refreshQueue in one pass and sweep in a second, so all queues are serviced
	 * before any sweep. Then each call either keeps trying to load the index or advances the
	 * server-index fetch by one step.
	 */
	public void refresh() {
		if(null == entries)
			return;
		
		for(int i = 0; i < entries.length; i++)
			if(null != entries[i])
				entries[i].refreshQueue((byte) 34);
		
		for(int i = 0; i < entries.length; i++)
			if(null != entries[i])
				entries[i].sweep(-1220512752);
		
		if(index == null)
			ensureIndexLoaded(-117022058);
		else if(null != cacheSource && !dirty) {
			// Multi-call cycle: one call starts the fetch, and a later call that finds the ready
			// flag clear decodes, compares and sets dirty.
			if(pendingResource == null)
				pendingResource = cacheSource.fetchDefaultChecked(-1148491976);
			else if(!pendingResource.ready) {
				byte[] resourceData = pendingResource.decode((byte) 4);
				
				try {
					PacketBuffer data = new PacketBuffer(resourceData);
					serverIndex = new Utf8Measurer(data, rsaModulus, rsaExponent);
					// Only loaders already created and flagged on-demand are compared here;
					// loaders created afterwards are compared inside createEntry.
					for(int idx = 0; idx < entries.length; idx++)
						if(null != entries[idx] && entries[idx].isOnDemand((byte) 1)) {
							ArchiveEntry entry = serverIndex.entries[idx];
							entries[idx].setOnDemandFlag(entries[idx].matchesHeader(entry.fileId * -1633187491, entry.data, entry.crc * -681779097, entry.version * -100478531, (byte) 2), (byte) 0);
						}
				} catch (Exception e) {
					// Any failure while decoding or reading the server index, for example it
					// having fewer entries than the slot array, clears the flag on every on-demand
					// loader, including ones already compared.
					for(int idx = 0; idx < entries.length; idx++)
						if (entries[idx] != null && entries[idx].isOnDemand((byte) 1))
							entries[idx].setOnDemandFlag(false, (byte) 0);
				}

				// Dropping the fetch and setting dirty means this comparison happens once per
				// index load.
				pendingResource = null;
				dirty = true;
			}
		}
	}
	
	/**
	 * Same as obtainEntry, but errors are wrapped under this method's own tag; the last argument
	 * is not read.
	 */
	public ResourceLoader getEntryOrThrow(int entryIndex, CacheStore entries, CacheStore unpacker, boolean pullResource, int ignored) {
		try {
			return this.createEntry(entryIndex, entries, unpacker, true, pullResource, -46919861);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "mm.d("+')');
		}
	}
	
	/**
	 * Returns the cached loader for entryIndex, creating it from the local index entry on first
	 * use. It needs index loaded, 0 <= entryIndex < entries.length and ctx equal to -46919861, and
	 * any breach throws, wrapped by ErrorWrapper. For example, with a 40-entry index, entryIndex
	 * 40 throws while 39 creates or returns slot 39.
	 */
	ResourceLoader createEntry(int entryIndex, CacheStore resolver, CacheStore unpacker, boolean loadBuffered, boolean stashable, int ctx) {
		try {
			if(null == index)
				throw new RuntimeException();
	
			if(entryIndex < 0)
				throw new RuntimeException();
			if(ctx != -46919861)
				throw new IllegalStateException();
			if(entryIndex >= entries.length)
				throw new RuntimeException();
		
			if(null != entries[entryIndex])
				return entries[entryIndex];
			
			ArchiveEntry entry = index.entries[entryIndex];
			// Only stashable loaders receive cacheSource; the others get null in its place.
			ResourceLoader e = new ResourceLoader(entryIndex, resolver, unpacker, store, stashable?cacheSource:null, loader, -1633187491 * entry.fileId, entry.data, -681779097 * entry.crc, loadBuffered, -100478531 * entry.version);
			entries[entryIndex] = e;
			
			// If the server index arrived before this loader was created, the on-demand flag is
			// set right away from the header match, so late loaders end up like the ones refresh
			// compared.
			if(null != serverIndex && stashable) {
				if(ctx != -46919861) throw new IllegalStateException();
				entry = serverIndex.entries[entryIndex];
				entries[entryIndex].setOnDemandFlag(entries[entryIndex].matchesHeader(entry.fileId * -1633187491, entry.data, entry.crc * -681779097, entry.version * -100478531, (byte) 2), (byte) 0);
			}
			
			return e;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "mm.y("+')');
		}
	}
	
	/**
	 * Same steps as refresh, with error wrapping. A nocontext of 5534531 throws
	 * IllegalStateException, wrapped, or returns early at the first guard reached.
	 */
	public void refreshChecked(int nocontext) {
		try{
			if(null == entries)
				return;
			
			for(int i = 0; i < entries.length; i++) {
				if(nocontext == 5534531) throw new IllegalStateException();
				if(null != entries[i])
					entries[i].refreshQueue((byte) 37);
			}
			
			for(int i = 0; i < entries.length; i++)
				if(null != entries[i])
					entries[i].sweep(-1220512752);
			
			if(index == null)
				ensureIndexLoaded(-990051064);
			else if(null != cacheSource && !dirty) {
				if(nocontext == 5534531) throw new IllegalStateException();
				if(pendingResource == null) { 
					pendingResource = cacheSource.fetchDefaultChecked(-1255884544); 
				} else if(!pendingResource.ready) {
					if(nocontext == 5534531) throw new IllegalStateException();
					byte[] resourceData = pendingResource.decode((byte) 22);
					
					try {
						PacketBuffer data = new PacketBuffer(resourceData);
						serverIndex = new Utf8Measurer(data, rsaModulus, rsaExponent);
						for(int idx = 0; idx < entries.length; idx++)
							if(null != entries[idx]) {
								if(nocontext == 5534531) throw new IllegalStateException();
								if(entries[idx].isOnDemand((byte) 1)) {
									if(nocontext == 5534531) return;
									ArchiveEntry entry = serverIndex.entries[idx];
									entries[idx].setOnDemandFlag(entries[idx].matchesHeader(entry.fileId * -1633187491, entry.data, entry.crc * -681779097, entry.version * -100478531, (byte) 2), (byte) 0);
								}
							}
					} catch (Exception e) {
						for(int idx = 0; idx < entries.length; idx++)
							if(null != entries[idx]) {
								if(nocontext == 5534531) throw new IllegalStateException();
								if(entries[idx].isOnDemand((byte) 1))
									entries[idx].setOnDemandFlag(false, (byte) 0);
							}
					}
	
					pendingResource = null;
					dirty = true;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "mm.z("+')');
		}
	}
	
	/**
	 * Starts both downloads at once: the index request if the queue has room (otherwise it is left
	 * for ensureIndexLoaded), and the server-index fetch when cacheSource is given.
	 */
	public MapRegionLoader(PacketQueue s1, RemoteSource s2, RequestQueueWorker ql, BigInteger rsaModulus, BigInteger rsaExponent) {
		try{
			dirty = false;
			
			store = s1;
			cacheSource = s2;
			loader = ql;
			this.rsaModulus = rsaModulus;
			this.rsaExponent = rsaExponent;
			
			if(!store.isRequestQueueFull((byte) 63))
				indexFile = store.requestFile(255, 255, (byte) 0, true, (byte) 61);

			if(null != cacheSource)
				pendingResource = cacheSource.fetchDefaultChecked(-1593041130);
		}  catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "mm.<init>("+')');
		}
	}
	
	/**
	 * Forces a fresh index download by clearing the loaded index, the request, the server fetch
	 * and dirty, then re-requesting if the queue has room. entries and serverIndex are kept, so
	 * loaders survive and get new data on the next load.
	 */
	public void reset() {
		index = null;
		indexFile = null;
		pendingResource = null;
		dirty = false;
		
		if(!store.isRequestQueueFull((byte) 126))
			indexFile = store.requestFile(255, 255, (byte) 0, true, (byte) 100);
	}

	/**
	 * Same steps as reset.
	 */
	public void restart() {
		index = null;
		indexFile = null;
		pendingResource = null;
		dirty = false;

		if(!store.isRequestQueueFull((byte) 57))
			indexFile = store.requestFile(255, 255, (byte) 0, true, (byte) 57);
	}
	
	/**
	 * Same steps as reset, with error wrapping; k is not read.
	 */
	public void resetWithLog(int k) {

		try {
			index = null;
			indexFile = null;
			pendingResource = null;
			dirty = false;
			
			if(!store.isRequestQueueFull((byte) 4))
				indexFile = store.requestFile(255, 255, (byte) 0, true, (byte) 19);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "mm.b("+')');
		}
	}
	
	/**
	 * Returns the loader for entryIndex through createEntry, always buffered; pullResource decides
	 * whether it gets cacheSource and a server-index comparison.
	 */
	public ResourceLoader obtainEntry(int entryIndex, CacheStore entries, CacheStore unpacker, boolean pullResource) {
		return this.createEntry(entryIndex, entries, unpacker, true, pullResource, -46919861);
	}
	
	/**
	 * Same as obtainEntry.
	 */
	public ResourceLoader requestEntry(int entryIndex, CacheStore entries, CacheStore unpacker, boolean pullResource) {
		return this.createEntry(entryIndex, entries, unpacker, true, pullResource, -46919861);
	}
	
	/**
	 * createEntry without the ctx check or error wrapping; a RuntimeException reaches the caller
	 * unwrapped.
	 */
	ResourceLoader createEntryUnchecked(int entryIndex, CacheStore resolver, CacheStore unpacker, boolean loadBuffered, boolean stashable) {
		if(null == index)
			throw new RuntimeException();
		
		if(entryIndex < 0 || entryIndex >= entries.length)
			throw new RuntimeException();
	
		if(null != entries[entryIndex])
			return entries[entryIndex];
		
		ArchiveEntry entry = index.entries[entryIndex];
		ResourceLoader e = new ResourceLoader(entryIndex, resolver, unpacker, store, stashable?cacheSource:null, loader, -1633187491 * entry.fileId, entry.data, -681779097 * entry.crc, loadBuffered, -100478531 * entry.version);
		entries[entryIndex] = e;
		
		if(null != serverIndex && stashable) {
			entry = serverIndex.entries[entryIndex];
			entries[entryIndex].setOnDemandFlag(entries[entryIndex].matchesHeader(entry.fileId * -1633187491, entry.data, entry.crc * -681779097, entry.version * -100478531, (byte) 2), (byte) 0);
		}
		
		return e;
	}
	
	/**
	 * ensureIndexLoaded without the guard argument or wrapping; same polling result, true once
	 * index is decoded.
	 */
	public boolean ensureIndexLoadedNoWrap() {
		if(index != null)
			return true;

		if(null == indexFile) {
			if(store.isRequestQueueFull((byte) 115))
				return false;

			indexFile = store.requestFile(255, 255, (byte) 0, true, (byte) 54);
		}
	
		if(indexFile.ready)
			return false;
		
		PacketBuffer data = new PacketBuffer(indexFile.decode((byte) 126));
		index = new Utf8Measurer(data, rsaModulus, rsaExponent);
		
		if(entries == null) {
			entries = new ResourceLoader[index.entries.length];
		} else {
			for(int idx = 0; idx < entries.length; idx++) {
				if(null != entries[idx]) {
					ArchiveEntry entry = index.entries[idx];
					entries[idx].setIndexData(entry.fileId * -1633187491, entry.data, entry.crc * -681779097, -100478531 * entry.version, 499135371);
					if(entries[idx].isOnDemand((byte) 1))
						entries[idx].setOnDemandFlag(false, (byte) 0);
				}
			}
		}
		
		dirty = false;
		return true;
	}
	
	/**
	 * Draws up to three icons for one tile into s at pixel (x, y): the wall decoration, the
	 * interactable loc that passes the filter, and the ground decoration, each looked up through
	 * its LocType. nocontext must be below -683335197, or drawing returns or throws at the first
	 * check reached.
	 */
	static void drawLocTiles(RenderSurface s, int tileX, int tileY, int plane, int x, int y, int plainColor, int altColor, int nocontext) {
		try{
			TileWorld cr = client.world.getScene(-1052578589);
			
			Drawable2 wallDecoration = (Drawable2) cr.getPrimaryLoc(tileX, tileY, plane, 510133855);
			
			if(null != wallDecoration) {
				if(nocontext >= -683335197) return;
				LocType dec = client.world.getLocTypes(751981511).loadDefinition(wallDecoration.getX((byte) 1), -131767485);
				
				// Only the low two bits count as rotation, 0 to 3; a value of 6 gives 6 & 3 = 2.
				int rot = wallDecoration.getWidth((byte) -103) & 3;
				int obj = wallDecoration.setVisible(1220088635);
				
				// A loc with a map scene is drawn as that icon instead of lines; -1 after the
				// multiplier means it has none.
				if(-1 != 327873239 * dec.mapSceneId) {
					if(nocontext >= -683335197) return;
					SceneLoader2.drawMapScene(s, dec, rot, x, y, -1889270696);
				} else {
					int c = plainColor;
					
					// Locs with a positive interactType use altColor instead of plainColor.
					if(dec.interactType * -1632976893 > 0) {
						if(nocontext >= -683335197) return;
						c = altColor;
					}
					
					if(obj != ObjectType.NONE.id * 59394207 && nocontext >= -683335197)
						throw new IllegalStateException();
					
					// NONE and SECOND draw a 4-pixel line on the tile edge picked by rotation;
					// rotations 2 and 3 shift by 3 pixels to reach the far side.
					if(obj == ObjectType.NONE.id * 59394207 || obj == 59394207 * ObjectType.SECOND.id) {
						if(0 == rot) {
							if(nocontext >= -683335197) throw new IllegalStateException();
							s.blitD(x, y, 4, c, -1482424932);
						} else if(1 == rot)
							s.blitB(x, y, 4, c, (byte) 32);
						else if(2 == rot)
							s.blitD(4 - 1 + x, y, 4, c, 98715304);
						else if(3 == rot)
							s.blitB(x, 4 - 1 + y, 4, c, (byte) 115);
					}
					
					// THIRD marks one pixel at a tile corner: rotation 0 at (x, y), 1 at (x+3, y),
					// 2 at (x+3, y+3), 3 at (x, y+3).
					if(ObjectType.THIRD.id * 59394207 == obj) {
						if(nocontext >= -683335197) return;
						if(0 == rot) {
							if(nocontext >= -683335197) return;
							s.fillRectAlpha(x, y, 1, 1, c, -465727100);
						} else if(rot == 1) {
							if(nocontext >= -683335197) throw new IllegalStateException();
							s.fillRectAlpha(4 - 1 + x, y, 1, 1, c, -582672033);
						} else if(2 == rot)
							s.fillRectAlpha(4 - 1 + x, y + 3, 1, 1, c, -1480973796);
						else if(3 == rot)
							s.fillRectAlpha(x, y + 3, 1, 1, c, -1407716603);
					}
					
					// SECOND also gets a line from the other blit call, so each of its rotations
					// draws two lines.
					if(obj == 59394207 * ObjectType.SECOND.id) {
						if(nocontext >= -683335197) return;
						
						if(0 == rot) {
							if(nocontext >= -683335197) return;
							s.blitB(x, y, 4, c, (byte) 82);
						} else if(rot == 1)
							s.blitD(3 + x, y, 4, c, -913052922);
						else if(2 == rot) {
							if(nocontext >= -683335197) throw new IllegalStateException();
							s.blitB(x, 3 + y, 4, c, (byte) 114);
						} else if(3 == rot) {
							if(nocontext >= -683335197) return;
							s.blitD(x, y, 4, c, -1573987434);
						}
					}
				}
			}
			
			// Only locs that pass client.locFilter are considered here.
			Drawable2 interactableObject = (Drawable2) cr.findLocFiltered(tileX, tileY, plane, client.locFilter, -631045982);
			
			if(interactableObject != null) {
				LocType typeData = client.world.getLocTypes(-2032754597).loadDefinition(interactableObject.getX((byte) 1), -235305413);
				
				int objectRotation = interactableObject.getWidth((byte) -74) & 3;
				int objectType = interactableObject.setVisible(1220088635);
				
				if(-1 != typeData.mapSceneId * 327873239)
					SceneLoader2.drawMapScene(s, typeData, objectRotation, x, y, -1889270696);
				else if(59394207 * ObjectType.NINTH.id == objectType) {
					if(nocontext >= -683335197) return;
					// NINTH draws a diagonal: rotations 0 and 2 run from (x, y+3) to (x+3, y), and
					// rotations 1 and 3 from (x, y) to (x+3, y+3). A positive interactType
					// switches to the second colour.
					int typeColor = -1118482;
					
					if(-1632976893 * typeData.interactType > 0) {
						if(nocontext >= -683335197) throw new IllegalStateException();
						typeColor = -1179648;
					}
					if(0 == objectRotation)
						s.drawWallLine(x, y + 3, 3 + x, y, typeColor, (byte) 38);
					else if(2 == objectRotation) {
						if(nocontext >= -683335197) throw new IllegalStateException();
						s.drawWallLine(x, y + 3, 3 + x, y, typeColor, (byte) 38);
					} else
						s.drawWallLine(x, y, 3 + x, 3 + y, typeColor, (byte) 6);
				}
			}
			
			// Ground decorations are drawn only when they have a map scene; there is no line
			// fallback.
			Drawable2 groundDecoration = (Drawable2) cr.getGroundLocOrNull(tileX, tileY, plane, -1334931229);
			
			if(null != groundDecoration) {
				LocType groundTypeData = client.world.getLocTypes(-1526123029).loadDefinition(groundDecoration.getX((byte) 1), -870281571);
				
				int groundRotation = groundDecoration.getWidth((byte) -75) & 3;
				
				if(-1 != groundTypeData.mapSceneId * 327873239) {
					if(nocontext >= -683335197) return;
					SceneLoader2.drawMapScene(s, groundTypeData, groundRotation, x, y, -1889270696);
				}
			}
	
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "mm.r("+')');
		}
	}
}
