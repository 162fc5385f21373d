/*
 * Bridges a native void function of one int argument, named mask. Calls run out through invoke and
 * DOWN_MH, and come in through the stub from allocate and UP_MH, with DESC as their common
 * signature.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

import static glext.linux.glext_h.C_INT;
import static glext.linux.glext_h.upcallHandle;

public class PFNGLCLIENTATTRIBDEFAULTEXTPROC {

	public interface Function {
		void apply(int mask);
	}

	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_INT);

	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UP_MH = upcallHandle(Function.class, "apply", DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
	}

	private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * Because mask is a Java int matching C_INT, any bit pattern, including negative values such
	 * as -1, passes through unchanged.
	 */
	public static void invoke(java.lang.foreign.MemorySegment funcPtr, int mask) {
		try {
			DOWN_MH.invokeExact(funcPtr, mask);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}

	PFNGLCLIENTATTRIBDEFAULTEXTPROC() {
		// Should not be called directly
	}

}
