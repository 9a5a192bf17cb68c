/*
 * Turns reflection requests read from a PacketBuffer into ReflectionRequest objects and queues
 * them on the static lookupQueue. Later, a write method takes the request at the head of that
 * queue, carries it out, and writes one status byte per entry, plus any value, into a
 * PacketReader. A decode method must run before a write method has anything to answer. Decoding
 * resolves classes, fields and methods and records failures as codes from -1 to -5, while writing
 * does the actual read, set or call and maps runtime failures to codes from -10 to -21. The four
 * decode methods share one body and the three write methods share another. The file also holds an
 * allowlisting ObjectInputStream for call arguments, two primitive-aware class resolvers and
 * helpers for a script stack, shared sort state and a timed entry pool.
 */
package unnamed;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static members; the constructor always throws, so the class is used without
 * instances.
 */
public class ReflectionLookups {
	/**
	 * Shared by every decode and write method: decoders append with linkLast, and writers read
	 * first() and call unlink on that request once its answer is written.
	 */
	static ListHandle lookupQueue = new ListHandle();

	/**
	 * Reads an entry count as an unsigned byte and an int stored as size, which the write methods
	 * send back first, then one entry per count. The six arrays are parallel and indexed by entry.
	 * An entry that fails keeps a nonzero code in errors, and the write step then sends only that
	 * code.
	 */
	public static void decodeLookupsFirst(PacketBuffer buffer, int unused) {	// decode reflection lookups
		ReflectionRequest lookup = new ReflectionRequest();
		// cursor is stored scaled, and every read of it in this file multiplies by 1726101575
		// before using it as a length or loop bound, so new code reading cursor must apply the
		// same product.
		lookup.cursor = buffer.readUnsignedByte((byte) 95) * 381415799;
		lookup.size = buffer.readInt(-856428367) * -867851;
		lookup.kinds = new int[lookup.cursor * 1726101575];
		lookup.errors = new int[1726101575 * lookup.cursor];
		lookup.fields = new Field[1726101575 * lookup.cursor];
		lookup.intValues = new int[1726101575 * lookup.cursor];
		lookup.methods = new Method[1726101575 * lookup.cursor];
		lookup.serialized = new byte[1726101575 * lookup.cursor][][];
		// Each entry has its own try, so a failing entry only sets its own error code and the loop
		// goes on with the next one.
		for (int index = 0; index < lookup.cursor * 1726101575; index++) {
			try {
				int kind = buffer.readUnsignedByte((byte) 116);
				// Kinds 0 to 2 address a field: as the write methods show, 0 reads it as an int, 1
				// sets it to the int that follows, and 2 asks for its modifiers. A kind above 4
				// reads nothing and leaves kinds at its default 0 with a null field, so the write
				// step hits a NullPointerException and reports -19.
				if (kind == 0 || 1 == kind || kind == 2) {
					String className = buffer.readString(1430386053);		// field class name
					String fieldName = buffer.readString(-1039201213);		// field name
					int intValue = 0;
					if (1 == kind)
						intValue = buffer.readInt(907044622);				// field value
					// kind and the value are stored before any class is loaded, so they are
					// already set when loading fails; the write step ignores them then because
					// errors is nonzero.
					lookup.kinds[index] = kind;
					lookup.intValues[index] = intValue;
					
					// A null class loader means the class came from the bootstrap loader, that is
					// the core Java runtime. Such classes are refused with SecurityException,
					// which the catch below turns into -2.
					if (TypedEntry.loadClass(className, (byte) -25).getClassLoader() == null)
						throw new SecurityException();

					// getDeclaredField finds only fields declared on that class itself, not
					// inherited ones. A missing name throws NoSuchFieldException, which reaches
					// the generic catch as -4.
					lookup.fields[index] = TypedEntry.loadClass(className, (byte) -41).getDeclaredField(fieldName);
				} else if (kind == 3 || kind == 4) {
					String className = buffer.readString(1229676505);			// method class name
					String methodName = buffer.readString(-1090685380);			// method name
					// The count is a single unsigned byte, so a method can be described with at
					// most 255 parameters.
					int parameterCount = buffer.readUnsignedByte((byte) 103);			// length of parameter classes
					String[] parameterNames = new String[parameterCount];		// parameter class names
					for (int j = 0; j < parameterCount; j++)
						parameterNames[j] = buffer.readString(1162674018);
					String returnName = buffer.readString(-1077418925);			// return class name
					// For kind 4 the array keeps parameterCount null slots and no argument bytes
					// are read, because only a call needs arguments.
					byte[][] blobs = new byte[parameterCount][];				// serialized arguments
					if (kind == 3) {											// 3=invoke method
						for (int k = 0; k < parameterCount; k++) {
							// Each argument arrives as an int length followed by that many bytes
							// of Java serialized data, which is decoded only when the write step
							// makes the call. A negative length makes the allocation throw, and
							// the entry is recorded as -4.
							int length = buffer.readInt(-1462628870);			// length of blob
							blobs[k] = new byte[length];
							buffer.readBytes(blobs[k], 0, length, -437410480);
						}
					}

					lookup.kinds[index] = kind;

					// Parameter and return classes are loaded before the bootstrap check on the
					// owner, so an unknown parameter name yields -1 even when the owner is a core
					// class.
					Class[] parameterClasses = new Class[parameterCount];
					for (int p = 0; p < parameterCount; p++)
						parameterClasses[p] = TypedEntry.loadClass(parameterNames[p], (byte) -99);
					Class returnClass = TypedEntry.loadClass(returnName, (byte) -27);

					if (TypedEntry.loadClass(className, (byte) 51).getClassLoader() == null)
						throw new SecurityException();

					// Only methods declared on the class itself are searched. A candidate must
					// match the name, each parameter class by identity, and the return class. If
					// several match, the last one in the array is kept. If none match,
					// methods[index] stays null and the write step later fails on it with -19,
					// unless argument decoding fails first.
					Method[] candidates = TypedEntry.loadClass(className, (byte) -66).getDeclaredMethods();
					Method[] candidatesCopy = candidates;
					for (int c = 0; c < candidatesCopy.length; c++) {
						Method method = candidatesCopy[c];
						if (method.getName().equals(methodName)) {
							Class[] methodParameters = method.getParameterTypes();
							if (methodParameters.length == parameterClasses.length) {
								boolean matches = true;
								for (int q = 0; q < parameterClasses.length; q++) {
									if (methodParameters[q] != parameterClasses[q]) {
										matches = false;
										break;
									}
								}
								if (matches && returnClass == method.getReturnType())
									lookup.methods[index] = method;
							}
						}
					}

					// Stored for both method kinds; for kind 4 the slots are never read.
					lookup.serialized[index] = blobs;
				}

			} catch (ClassNotFoundException classnotfoundexception) {
				// The decode codes run from -1 to -5 and never overlap the -10 to -21 range used
				// when executing, so a code shows at which stage an entry failed.
				lookup.errors[index] = -1;

			} catch (SecurityException securityexception) {
				lookup.errors[index] = -2;

			} catch (NullPointerException nullpointerexception) {
				lookup.errors[index] = -3;

			} catch (Exception exception) {
				// Catches any other failure while decoding, such as NoSuchFieldException from
				// getDeclaredField or a negative array size.
				lookup.errors[index] = -4;

			} catch (Throwable throwable) {
				// Throwables that are not Exceptions, for example an Error raised while a class is
				// loaded, land here.
				lookup.errors[index] = -5;
			}
		}
		// Queued after the loop whatever happened to each entry, so one decoded request always
		// adds exactly one queue item.
		lookupQueue.linkLast(lookup, -1364105110);
	}

	/**
	 * Only tests whether the head of lookupQueue is non-null; nothing is removed or run.
	 */
	public static boolean hasPendingLookup() {	// check lookup queue contains any lookups
		ReflectionRequest lookup = (ReflectionRequest) lookupQueue.first(-943655812);
		if (lookup == null)
			return false;
		return true;
	}

	/**
	 * Replaces the queue object instead of emptying it, so any request still waiting is dropped
	 * unanswered.
	 */
	public static void resetRequestQueue() {	// reset lookup queue
		lookupQueue = new ListHandle();
	}
	
	/**
	 * Same wire format and steps as decodeLookupsFirst; only the extra constant arguments differ,
	 * so a change to the format has to be made in all four decode methods.
	 */
	public static void decodeLookupsSecond(PacketBuffer buffer, int unused) {
		ReflectionRequest lookup = new ReflectionRequest();
		lookup.cursor = buffer.readUnsignedByte((byte) 63) * 381415799;
		lookup.size = buffer.readInt(-388392464) * -867851;
		lookup.kinds = new int[lookup.cursor * 1726101575];
		lookup.errors = new int[1726101575 * lookup.cursor];
		lookup.fields = new Field[1726101575 * lookup.cursor];
		lookup.intValues = new int[1726101575 * lookup.cursor];
		lookup.methods = new Method[1726101575 * lookup.cursor];
		lookup.serialized = new byte[1726101575 * lookup.cursor][][];
		for (int index = 0; index < lookup.cursor * 1726101575; index++) {
			try {
				int kind = buffer.readUnsignedByte((byte) 92);
				if (kind == 0 || 1 == kind || kind == 2) {
					String className = buffer.readString(917034431);
					String fieldName = buffer.readString(98180448);
					int intValue = 0;
					if (1 == kind)
						intValue = buffer.readInt(-84288304);
					lookup.kinds[index] = kind;
					lookup.intValues[index] = intValue;

					// Same bootstrap-loader refusal as in decodeLookupsFirst, recorded as -2.
					if (TypedEntry.loadClass(className, (byte) -22).getClassLoader() == null)
						throw new SecurityException();

					lookup.fields[index] = TypedEntry.loadClass(className, (byte) 46).getDeclaredField(fieldName);
				} else if (kind == 3 || kind == 4) {
					String className = buffer.readString(345935113);
					String methodName = buffer.readString(-123541472);
					int parameterCount = buffer.readUnsignedByte((byte) 41);
					String[] parameterNames = new String[parameterCount];
					for (int j = 0; j < parameterCount; j++)
						parameterNames[j] = buffer.readString(1375222772);
					String returnName = buffer.readString(-1200558621);
					byte[][] blobs = new byte[parameterCount][];
					if (kind == 3) {
						for (int k = 0; k < parameterCount; k++) {
							int length = buffer.readInt(1024438300);
							blobs[k] = new byte[length];
							buffer.readBytes(blobs[k], 0, length, -437410480);
						}
					}

					lookup.kinds[index] = kind;

					Class[] parameterClasses = new Class[parameterCount];
					for (int p = 0; p < parameterCount; p++)
						parameterClasses[p] = TypedEntry.loadClass(parameterNames[p], (byte) -110);
					Class returnClass = TypedEntry.loadClass(returnName, (byte) -29);
					// Checked after the parameter and return classes are loaded, as in
					// decodeLookupsFirst.
					if (TypedEntry.loadClass(className, (byte) -43).getClassLoader() == null)
						throw new SecurityException();
					Method[] candidates = TypedEntry.loadClass(className, (byte) -76).getDeclaredMethods();
					Method[] candidatesCopy = candidates;
					for (int c = 0; c < candidatesCopy.length; c++) {
						Method method = candidatesCopy[c];
						if (method.getName().equals(methodName)) {
							Class[] methodParameters = method.getParameterTypes();
							if (methodParameters.length == parameterClasses.length) {
								boolean matches = true;
								for (int q = 0; q < parameterClasses.length; q++) {
									if (methodParameters[q] != parameterClasses[q]) {
										matches = false;
										break;
									}
								}
								if (matches && returnClass == method.getReturnType())
									lookup.methods[index] = method;
							}
						}
					}

					lookup.serialized[index] = blobs;
				}

			} catch (ClassNotFoundException classnotfoundexception) {
				lookup.errors[index] = -1;

			} catch (SecurityException securityexception) {
				lookup.errors[index] = -2;

			} catch (NullPointerException nullpointerexception) {
				lookup.errors[index] = -3;

			} catch (Exception exception) {
				lookup.errors[index] = -4;

			} catch (Throwable throwable) {
				lookup.errors[index] = -5;
			}
		}
		lookupQueue.linkLast(lookup, -1364105110);
	}
	
	/**
	 * Answers only the head request of lookupQueue and does nothing when the queue is empty. The
	 * output is the size int, then for each entry in order a status byte, followed for some kinds
	 * by a value. The reader has to know each entry's kind to parse what follows.
	 */
	public static void writeResultsFirst(PacketReader bitBuffer) {	// write lookup results to bit buffer
		ReflectionRequest lookup = (ReflectionRequest) lookupQueue.first(-943655812);
		if (lookup != null) {
			// The start offset of this block is kept so that it can be handed to restoreIndex once
			// every entry is written.
			int savedIndex = bitBuffer.offset * -1227117707;
			bitBuffer.writeInt(lookup.size * 163127901);
			for (int index = 0; index < 1726101575 * lookup.cursor; index++) {
				// A decode failure is sent as its own -1 to -5 code with no value, and the entry
				// is not touched again.
				if (lookup.errors[index] != 0)													// preset error
					bitBuffer.writeByte(lookup.errors[index], -2146316612);
				else {
					try {
						int kind = lookup.kinds[index];
						// The field is read with a null target, so it must be static; an instance
						// field throws NullPointerException (-19). getInt also needs a field of
						// type int, short, char or byte, otherwise IllegalArgumentException (-15).
						// A field this code cannot access raises IllegalAccessException (-14),
						// since setAccessible is never called.
						if (kind == 0) {														// static field getter
							Field field = lookup.fields[index];
							int value = field.getInt(null);
							// A static int holding 7, for example, goes out as the byte 0 followed
							// by the int 7.
							bitBuffer.writeByte(0, 896413550);
							bitBuffer.writeInt(value);
						} else if (kind == 1) {													// static field setter
							Field field = lookup.fields[index];
							// On success only status 0 is written, with no value. Setting a static
							// final field fails with IllegalAccessException, sent as -14.
							field.setInt(null, lookup.intValues[index]);
							bitBuffer.writeByte(0, 920119851);
						} else if (2 == kind) {													// field modifiers
							Field field = lookup.fields[index];
							// The bits are those of Field.getModifiers; a public static field, for
							// example, gives 1 + 8 = 9.
							int modifiers = field.getModifiers();
							bitBuffer.writeByte(0, -1603647004);
							bitBuffer.writeInt(modifiers);
						}
						
						// This is a separate if rather than an else-if, but kinds 0 to 2 never
						// equal 3 or 4, so at most one branch runs per entry.
						if (3 == kind) {														// invoke method
							Method method = lookup.methods[index];
							byte[][] blobs = lookup.serialized[index];
							// Each blob is decoded through newArgumentStream. A class outside the
							// allowlist fails with InvalidClassException (-11), malformed bytes
							// give StreamCorruptedException (-12), primitive data where an object
							// is expected gives OptionalDataException (-13), and other read
							// problems give -18.
							Object[] arguments = new Object[blobs.length];
							for (int k = 0; k < blobs.length; k++) {
								ObjectInputStream objectinputstream = newArgumentStream(blobs[k]);
								arguments[k] = objectinputstream.readObject();
							}
							// With a null target only static methods succeed; an instance method
							// or a null method throws NullPointerException (-19). An inaccessible
							// method gives -14, arguments that do not fit the parameters give -15,
							// and an exception thrown inside the method arrives wrapped as -16.
							Object result = method.invoke(null, arguments);
							// Tag 0 also covers every void method, because invoke returns null for
							// them.
							if (result == null)
								bitBuffer.writeByte(0, -1046189558);
							else if (result instanceof Number) {
								bitBuffer.writeByte(1, 998353998);
								// Any Number is sent as a long, so fractions are cut: a Double of
								// 2.75 goes out as tag 1 and the long 2.
								bitBuffer.writeLong(((Number) result).longValue());
							} else if (result instanceof String) {
								// A String goes out with tag 2 and its text. Any other result,
								// Boolean included since it is not a Number, gets only tag 4 and
								// no value.
								bitBuffer.writeByte(2, -2041136405);
								bitBuffer.writeString((String) result, -2035067789);
							} else
								bitBuffer.writeByte(4, -1260377671);
						} else if (4 == kind) {													// method modifiers
							Method method = lookup.methods[index];
							// Same modifier bits as for fields, here taken from
							// Method.getModifiers.
							int modifiers = method.getModifiers();
							bitBuffer.writeByte(0, -2120764382);
							bitBuffer.writeInt(modifiers);
						}
					} catch (ClassNotFoundException classnotfoundexception) {					// class not found
						// Here ClassNotFoundException comes from readObject, when a listed class
						// named in an argument stream cannot be loaded.
						bitBuffer.writeByte(-10, -1203708652);

					} catch (InvalidClassException invalidclassexception) {						// invalid class
						// InvalidClassException, StreamCorruptedException and
						// OptionalDataException extend IOException, so they must be caught before
						// IOException, as Java requires, for their own codes to be reachable.
						bitBuffer.writeByte(-11, -666525538);

					} catch (StreamCorruptedException streamcorruptedexception) {				// corrupted stream
						bitBuffer.writeByte(-12, -400462910);

					} catch (OptionalDataException optionaldataexception) {						// optional data
						bitBuffer.writeByte(-13, 369046551);

					} catch (IllegalAccessException illegalaccessexception) {					// illegal access
						bitBuffer.writeByte(-14, -983681154);

					} catch (IllegalArgumentException illegalargumentexception) {				// illegal argument
						bitBuffer.writeByte(-15, -32681634);

					} catch (InvocationTargetException invocationtargetexception) {				// invocation target
						bitBuffer.writeByte(-16, 529568803);

					} catch (SecurityException securityexception) {								// security exception
						bitBuffer.writeByte(-17, 1061507914);

					} catch (IOException ioexception) {											// IO exception
						bitBuffer.writeByte(-18, 32481868);

					} catch (NullPointerException nullpointerexception) {						// null pointer
						bitBuffer.writeByte(-19, -1495580232);

					} catch (Exception exception) {												// generic exception
						// Any other exception, for example a ClassCastException, gets -20.
						bitBuffer.writeByte(-20, -540283387);

					} catch (Throwable throwable) {												// throwable
						// Errors reach here, such as ExceptionInInitializerError when the field
						// access or call triggers first-time setup of the class and that setup
						// fails.
						bitBuffer.writeByte(-21, -866834615);
					}
				}
			}
			// Every failure inside the loop is caught per entry, so this point is reached even
			// when entries failed.
			bitBuffer.restoreIndex(savedIndex, -1795028927);
			// unlink is called only after the whole answer for this request has been written.
			lookup.unlink(1027206739);
		}
	}
	
	/**
	 * Same output format and steps as writeResultsFirst, with only the extra constant arguments
	 * differing; keep the three write methods in step with each other and with the decoders.
	 */
	public static void writeResultsThird(PacketReader bitBuffer) {
		ReflectionRequest lookup = (ReflectionRequest) lookupQueue.first(-943655812);
		if (lookup != null) {
			int savedIndex = bitBuffer.offset * -1227117707;
			bitBuffer.writeInt(lookup.size * 163127901);
			for (int index = 0; index < 1726101575 * lookup.cursor; index++) {
				// Decode-stage codes are passed through unchanged, as in writeResultsFirst.
				if (lookup.errors[index] != 0)
					bitBuffer.writeByte(lookup.errors[index], 236511219);
				else {
					try {
						int kind = lookup.kinds[index];
						if (kind == 0) {
							Field field = lookup.fields[index];
							int value = field.getInt(null);
							bitBuffer.writeByte(0, -1820660249);
							bitBuffer.writeInt(value);
						} else if (kind == 1) {
							Field field = lookup.fields[index];
							field.setInt(null, lookup.intValues[index]);
							bitBuffer.writeByte(0, -318572784);
						} else if (2 == kind) {
							Field field = lookup.fields[index];
							int modifiers = field.getModifiers();
							bitBuffer.writeByte(0, -876890590);
							bitBuffer.writeInt(modifiers);
						}
						if (3 == kind) {
							Method method = lookup.methods[index];
							byte[][] blobs = lookup.serialized[index];
							Object[] arguments = new Object[blobs.length];
							for (int k = 0; k < blobs.length; k++) {
								ObjectInputStream objectinputstream = newArgumentStream(blobs[k]);
								arguments[k] = objectinputstream.readObject();
							}
							// Static calls only, with the same code mapping as in
							// writeResultsFirst.
							Object result = method.invoke(null, arguments);
							if (result == null)
								bitBuffer.writeByte(0, -370330766);
							else if (result instanceof Number) {
								bitBuffer.writeByte(1, -1291654594);
								bitBuffer.writeLong(((Number) result).longValue());
							} else if (result instanceof String) {
								bitBuffer.writeByte(2, -557475025);
								bitBuffer.writeString((String) result, -122478181);
							} else
								bitBuffer.writeByte(4, -471955429);
						} else if (4 == kind) {
							Method method = lookup.methods[index];
							int modifiers = method.getModifiers();
							bitBuffer.writeByte(0, -1395774675);
							bitBuffer.writeInt(modifiers);
						}
						
					} catch (ClassNotFoundException classnotfoundexception) {
						bitBuffer.writeByte(-10, -1639171337);

					} catch (InvalidClassException invalidclassexception) {
						bitBuffer.writeByte(-11, -10974777);

					} catch (StreamCorruptedException streamcorruptedexception) {
						bitBuffer.writeByte(-12, 750379100);

					} catch (OptionalDataException optionaldataexception) {
						bitBuffer.writeByte(-13, -285599653);

					} catch (IllegalAccessException illegalaccessexception) {
						bitBuffer.writeByte(-14, -742784168);

					} catch (IllegalArgumentException illegalargumentexception) {
						bitBuffer.writeByte(-15, -2080038421);

					} catch (InvocationTargetException invocationtargetexception) {
						bitBuffer.writeByte(-16, -831727897);

					} catch (SecurityException securityexception) {
						bitBuffer.writeByte(-17, -256035052);

					} catch (IOException ioexception) {
						bitBuffer.writeByte(-18, 985453259);

					} catch (NullPointerException nullpointerexception) {
						bitBuffer.writeByte(-19, -1127643004);

					} catch (Exception exception) {
						bitBuffer.writeByte(-20, -1821476384);

					} catch (Throwable throwable) {
						bitBuffer.writeByte(-21, -987981342);
					}
				}
			}
			bitBuffer.restoreIndex(savedIndex, -116282683);
			lookup.unlink(1989119222);
		}
	}

	private static final List<String> ARGUMENT_CLASSES = Arrays.asList("java.lang.String", "java.lang.Number",
			"java.lang.Integer", "java.lang.Long", "java.lang.Short", "java.lang.Byte", "java.lang.Float",
			"java.lang.Double", "java.lang.Boolean", "java.lang.Character",
			"[B", "[I", "[S", "[J", "[Z", "[F", "[D", "[C");

	/**
	 * Every class descriptor read from the stream passes through resolveClass, so an argument that
	 * mentions any unlisted class fails with InvalidClassException before it is built. A listed
	 * name still goes through the normal lookup. Proxy classes are refused outright.
	 */
	static ObjectInputStream newArgumentStream(byte[] blob) throws IOException {
		return new ObjectInputStream(new ByteArrayInputStream(blob)) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!ARGUMENT_CLASSES.contains(desc.getName()))
					throw new InvalidClassException(desc.getName());
				return super.resolveClass(desc);
			}

			protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("proxy");
			}
		};
	}

	/**
	 * Always throws, so constructing this class never yields an instance.
	 */
	ReflectionLookups() throws Throwable {
		throw new Error();
	}
	
	/**
	 * Third copy of the decode body; the format and the error codes match decodeLookupsFirst.
	 */
	public static void decodeLookupsThird(PacketBuffer buffer, int unused) {
		ReflectionRequest lookup = new ReflectionRequest();
		lookup.cursor = buffer.readUnsignedByte((byte) 41) * 381415799;
		lookup.size = buffer.readInt(-1948993395) * -867851;
		lookup.kinds = new int[lookup.cursor * 1726101575];
		lookup.errors = new int[1726101575 * lookup.cursor];
		lookup.fields = new Field[1726101575 * lookup.cursor];
		lookup.intValues = new int[1726101575 * lookup.cursor];
		lookup.methods = new Method[1726101575 * lookup.cursor];
		lookup.serialized = new byte[1726101575 * lookup.cursor][][];
		for (int index = 0; index < lookup.cursor * 1726101575; index++) {
			try {
				int kind = buffer.readUnsignedByte((byte) 4);
				if (kind == 0 || 1 == kind || kind == 2) {
					String className = buffer.readString(1224500701);
					String fieldName = buffer.readString(475448781);
					int intValue = 0;
					if (1 == kind)
						intValue = buffer.readInt(498595303);
					lookup.kinds[index] = kind;
					lookup.intValues[index] = intValue;

					if (TypedEntry.loadClass(className, (byte) 75).getClassLoader() == null)
						throw new SecurityException();

					lookup.fields[index] = TypedEntry.loadClass(className, (byte) 99).getDeclaredField(fieldName);
				} else if (kind == 3 || kind == 4) {
					String className = buffer.readString(429491272);
					String methodName = buffer.readString(-628586617);
					int parameterCount = buffer.readUnsignedByte((byte) 25);
					String[] parameterNames = new String[parameterCount];
					for (int j = 0; j < parameterCount; j++)
						parameterNames[j] = buffer.readString(2117520599);
					String returnName = buffer.readString(-716359241);
					byte[][] blobs = new byte[parameterCount][];
					if (kind == 3) {
						for (int k = 0; k < parameterCount; k++) {
							int length = buffer.readInt(-15974030);
							blobs[k] = new byte[length];
							buffer.readBytes(blobs[k], 0, length, -437410480);
						}
					}

					lookup.kinds[index] = kind;

					Class[] parameterClasses = new Class[parameterCount];
					for (int p = 0; p < parameterCount; p++)
						parameterClasses[p] = TypedEntry.loadClass(parameterNames[p], (byte) -27);
					Class returnClass = TypedEntry.loadClass(returnName, (byte) -42);
					// Bootstrap-loader classes are refused here too, giving -2.
					if (TypedEntry.loadClass(className, (byte) -45).getClassLoader() == null)
						throw new SecurityException();
					Method[] candidates = TypedEntry.loadClass(className, (byte) 60).getDeclaredMethods();
					Method[] candidatesCopy = candidates;
					for (int c = 0; c < candidatesCopy.length; c++) {
						Method method = candidatesCopy[c];
						if (method.getName().equals(methodName)) {
							Class[] methodParameters = method.getParameterTypes();
							if (methodParameters.length == parameterClasses.length) {
								boolean matches = true;
								for (int q = 0; q < parameterClasses.length; q++) {
									if (methodParameters[q] != parameterClasses[q]) {
										matches = false;
										break;
									}
								}
								if (matches && returnClass == method.getReturnType())
									lookup.methods[index] = method;
							}
						}
					}

					lookup.serialized[index] = blobs;
				}

			} catch (ClassNotFoundException classnotfoundexception) {
				lookup.errors[index] = -1;

			} catch (SecurityException securityexception) {
				lookup.errors[index] = -2;

			} catch (NullPointerException nullpointerexception) {
				lookup.errors[index] = -3;

			} catch (Exception exception) {
				lookup.errors[index] = -4;

			} catch (Throwable throwable) {
				lookup.errors[index] = -5;
			}
		}
		lookupQueue.linkLast(lookup, -1364105110);
	}

	/**
	 * Second copy of the write body; it sends the same bytes for the same request as
	 * writeResultsFirst.
	 */
	public static void writeResultsSecond(PacketReader bitBuffer) {
		ReflectionRequest lookup = (ReflectionRequest) lookupQueue.first(-943655812);
		if (lookup != null) {
			int savedIndex = bitBuffer.offset * -1227117707;
			bitBuffer.writeInt(lookup.size * 163127901);
			for (int index = 0; index < 1726101575 * lookup.cursor; index++) {
				if (lookup.errors[index] != 0)
					bitBuffer.writeByte(lookup.errors[index], -1014906128);
				else {
					try {
						int kind = lookup.kinds[index];
						if (kind == 0) {
							Field field = lookup.fields[index];
							int value = field.getInt(null);
							bitBuffer.writeByte(0, -2067718336);
							bitBuffer.writeInt(value);
						} else if (kind == 1) {
							Field field = lookup.fields[index];
							field.setInt(null, lookup.intValues[index]);
							bitBuffer.writeByte(0, -1940774093);
						} else if (2 == kind) {
							Field field = lookup.fields[index];
							int modifiers = field.getModifiers();
							bitBuffer.writeByte(0, 832141671);
							bitBuffer.writeInt(modifiers);
						}
						if (3 == kind) {
							Method method = lookup.methods[index];
							byte[][] blobs = lookup.serialized[index];
							Object[] arguments = new Object[blobs.length];
							for (int k = 0; k < blobs.length; k++) {
								ObjectInputStream objectinputstream = newArgumentStream(blobs[k]);
								arguments[k] = objectinputstream.readObject();
							}
							// Null target again, so only static methods succeed.
							Object result = method.invoke(null, arguments);
							if (result == null)
								bitBuffer.writeByte(0, -196096815);
							else if (result instanceof Number) {
								bitBuffer.writeByte(1, -205848127);
								bitBuffer.writeLong(((Number) result).longValue());
							} else if (result instanceof String) {
								bitBuffer.writeByte(2, -1414380902);
								bitBuffer.writeString((String) result, -1192019209);
							} else
								bitBuffer.writeByte(4, -1799585341);
						} else if (4 == kind) {
							Method method = lookup.methods[index];
							int modifiers = method.getModifiers();
							bitBuffer.writeByte(0, -1738667186);
							bitBuffer.writeInt(modifiers);
						}
					} catch (ClassNotFoundException classnotfoundexception) {
						bitBuffer.writeByte(-10, 502467349);

					} catch (InvalidClassException invalidclassexception) {
						bitBuffer.writeByte(-11, -2107150981);

					} catch (StreamCorruptedException streamcorruptedexception) {
						bitBuffer.writeByte(-12, -1311153140);

					} catch (OptionalDataException optionaldataexception) {
						bitBuffer.writeByte(-13, -625395047);

					} catch (IllegalAccessException illegalaccessexception) {
						bitBuffer.writeByte(-14, -1289903262);

					} catch (IllegalArgumentException illegalargumentexception) {
						bitBuffer.writeByte(-15, 290501522);

					} catch (InvocationTargetException invocationtargetexception) {
						bitBuffer.writeByte(-16, -271460060);

					} catch (SecurityException securityexception) {
						bitBuffer.writeByte(-17, -184086300);

					} catch (IOException ioexception) {
						bitBuffer.writeByte(-18, 1029019913);

					} catch (NullPointerException nullpointerexception) {
						bitBuffer.writeByte(-19, 1041803078);

					} catch (Exception exception) {
						bitBuffer.writeByte(-20, -1406696636);

					} catch (Throwable throwable) {
						bitBuffer.writeByte(-21, 272913756);
					}
				}
			}
			bitBuffer.restoreIndex(savedIndex, 1150472677);
			lookup.unlink(1609395112);
		}
	}

	/**
	 * Fourth copy of the decode body; any format change has to be mirrored here.
	 */
	public static void decodeLookupsFourth(PacketBuffer buffer, int unused) {
		ReflectionRequest lookup = new ReflectionRequest();
		lookup.cursor = buffer.readUnsignedByte((byte) 37) * 381415799;
		lookup.size = buffer.readInt(-828184820) * -867851;
		lookup.kinds = new int[lookup.cursor * 1726101575];
		lookup.errors = new int[1726101575 * lookup.cursor];
		lookup.fields = new Field[1726101575 * lookup.cursor];
		lookup.intValues = new int[1726101575 * lookup.cursor];
		lookup.methods = new Method[1726101575 * lookup.cursor];
		lookup.serialized = new byte[1726101575 * lookup.cursor][][];
		for (int index = 0; index < lookup.cursor * 1726101575; index++) {
			try {
				int kind = buffer.readUnsignedByte((byte) 71);
				if (kind == 0 || 1 == kind || kind == 2) {
					String className = buffer.readString(1827582731);
					String fieldName = buffer.readString(1575350718);
					int intValue = 0;
					if (1 == kind)
						intValue = buffer.readInt(-1608046483);
					lookup.kinds[index] = kind;
					lookup.intValues[index] = intValue;

					if (TypedEntry.loadClass(className, (byte) -85).getClassLoader() == null)
						throw new SecurityException();

					lookup.fields[index] = TypedEntry.loadClass(className, (byte) -8).getDeclaredField(fieldName);
				} else if (kind == 3 || kind == 4) {
					String className = buffer.readString(-474824488);
					String methodName = buffer.readString(2005439139);
					int parameterCount = buffer.readUnsignedByte((byte) 5);
					String[] parameterNames = new String[parameterCount];
					for (int j = 0; j < parameterCount; j++)
						parameterNames[j] = buffer.readString(555691485);
					String returnName = buffer.readString(-469706926);
					byte[][] blobs = new byte[parameterCount][];
					if (kind == 3) {
						for (int k = 0; k < parameterCount; k++) {
							int length = buffer.readInt(-37445414);
							blobs[k] = new byte[length];
							buffer.readBytes(blobs[k], 0, length, -437410480);
						}
					}

					lookup.kinds[index] = kind;

					Class[] parameterClasses = new Class[parameterCount];
					for (int p = 0; p < parameterCount; p++)
						parameterClasses[p] = TypedEntry.loadClass(parameterNames[p], (byte) 20);
					Class returnClass = TypedEntry.loadClass(returnName, (byte) -67);
					// Same ordering as the other decoders: parameter classes are loaded first,
					// then the owner is checked.
					if (TypedEntry.loadClass(className, (byte) 28).getClassLoader() == null)
						throw new SecurityException();
					Method[] candidates = TypedEntry.loadClass(className, (byte) 57).getDeclaredMethods();
					Method[] candidatesCopy = candidates;
					for (int c = 0; c < candidatesCopy.length; c++) {
						Method method = candidatesCopy[c];
						if (method.getName().equals(methodName)) {
							Class[] methodParameters = method.getParameterTypes();
							if (methodParameters.length == parameterClasses.length) {
								boolean matches = true;
								for (int q = 0; q < parameterClasses.length; q++) {
									if (methodParameters[q] != parameterClasses[q]) {
										matches = false;
										break;
									}
								}
								if (matches && returnClass == method.getReturnType())
									lookup.methods[index] = method;
							}
						}
					}

					lookup.serialized[index] = blobs;
				}
			} catch (ClassNotFoundException classnotfoundexception) {
				lookup.errors[index] = -1;

			} catch (SecurityException securityexception) {
				lookup.errors[index] = -2;

			} catch (NullPointerException nullpointerexception) {
				lookup.errors[index] = -3;

			} catch (Exception exception) {
				lookup.errors[index] = -4;

			} catch (Throwable throwable) {
				lookup.errors[index] = -5;
			}
		}
		lookupQueue.linkLast(lookup, -1364105110);
	}

	static Class resolveClass(String name) throws ClassNotFoundException {
		if (name.equals("B"))
			return Byte.TYPE;
		if (name.equals("I"))
			return Integer.TYPE;
		if (name.equals("S"))
			return Short.TYPE;
		if (name.equals("J"))
			return Long.TYPE;
		if (name.equals("Z"))
			return Boolean.TYPE;
		if (name.equals("F"))
			return Float.TYPE;
		if (name.equals("D"))
			return Double.TYPE;
		if (name.equals("C"))
			return Character.TYPE;
		if (name.equals("void"))
			return Void.TYPE;
		return Class.forName(name);
	}

	/**
	 * Same mapping as resolveClass, check for check.
	 */
	static Class resolveClassAlt(String name) throws ClassNotFoundException {
		if (name.equals("B"))
			return Byte.TYPE;
		if (name.equals("I"))
			return Integer.TYPE;
		if (name.equals("S"))
			return Short.TYPE;
		if (name.equals("J"))
			return Long.TYPE;
		if (name.equals("Z"))
			return Boolean.TYPE;
		if (name.equals("F"))
			return Float.TYPE;
		if (name.equals("D"))
			return Double.TYPE;
		if (name.equals("C"))
			return Character.TYPE;
		if (name.equals("void"))
			return Void.TYPE;
		return Class.forName(name);
	}

	/**
	 * Chooses the secondary or primary queue by state.secondary and pushes the current component's
	 * fogStart, multiplied by 460308489, onto intStack. intStackSize is advanced inside the same
	 * index expression, so the slot comes from the updated size. A null current component throws
	 * NullPointerException.
	 */
	static final void pushStaticValue(ScriptState state, byte unused) {
		TileCursor movement = state.secondary ? state.secondaryQueue : state.primaryQueue;
		ComponentState component = movement.current;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.fogStart * 460308489;
	}

	/**
	 * Passes its arguments to ColorKey.sortByKey over the full index range of SharedState.entries,
	 * then resets queueIndex and currentEntry so later reads start over. An empty entries array
	 * gives a range from 0 to -1.
	 */
	public static void resetScriptState(int unused, boolean flag, int unused2, boolean flag2, int unused3) {
		ColorKey.sortByKey(0, SharedState.entries.length - 1, unused, flag, unused2, flag2, 131883364);
		SharedState.queueIndex = 0;
		SharedState.currentEntry = null;
	}

	/**
	 * Prefers an entry from freeList; any entry taken from either list is removed with both unlink
	 * and unlinkDual before the next step.
	 */
	static ScriptObject pollTimedEntry(byte unused) {
		ScriptObject entry = (ScriptObject) ScriptObject.freeList.peekFirst(-297218437);
		if (entry != null) {
			entry.unlink(938134141);
			entry.unlinkDual((byte) -6);
			return entry;
		}
		// take expired entries until one has the sign bit of its timestamp set
		do {
			entry = (ScriptObject) ScriptObject.expiredList.peekFirst(922814645);
			if (entry == null)
				return null;
			// Stops without removing anything when the head entry's time is still ahead of the
			// monotonic clock, so entries leave this list only once they are due.
			if (entry.getTimestamp(-682283852) > Clock.getMonotonicTimeAlt((byte) 1))
				return null;
			entry.unlink(571479248);
			entry.unlinkDual((byte) -31);
		} while (0L == (entry.timestamp * -3795012939375893675L & 0x8000000000000000L));
		return entry;
	}
}
