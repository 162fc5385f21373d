/*
 * Bridges a native void function of seven arguments: two ints, two longs, two more ints and a
 * pointer, in that order. invoke passes them to a function pointer, and allocate exposes a Java
 * Function with the same parameters as a native pointer. DESC keeps both sides in one order.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

import static glext.linux.glext_h.C_INT;
import static glext.linux.glext_h.C_LONG;
import static glext.linux.glext_h.C_POINTER;
import static glext.linux.glext_h.upcallHandle;

public class PFNGLCLEARNAMEDBUFFERSUBDATAEXTPROC {

	public interface Function {
		void apply(int buffer, int internalformat, long offset, long size, int format, int type, MemorySegment data);
	}

	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_INT, C_INT, C_LONG, C_LONG, C_INT, C_INT, C_POINTER);

	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UP_MH = upcallHandle(Function.class, "apply", DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
	}

	private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * data crosses only as an address, and this method neither reads nor checks it. offset and
	 * size are Java longs to match DESC's C_LONG slots; changing either to int would break the
	 * exact type match that invokeExact requires.
	 */
	public static void invoke(java.lang.foreign.MemorySegment funcPtr, int buffer, int internalformat, long offset, long size, int format, int type, java.lang.foreign.MemorySegment data) {
		try {
			DOWN_MH.invokeExact(funcPtr, buffer, internalformat, offset, size, format, type, data);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}

	PFNGLCLEARNAMEDBUFFERSUBDATAEXTPROC() {
		// Should not be called directly
	}

}
