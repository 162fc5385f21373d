/*
 * Bridges a native void function with a single double argument. invoke calls such a function
 * through a pointer, and allocate exposes a Java Function as one. Both are built from the same
 * DESC layout.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

import static glext.linux.glext_h.C_DOUBLE;
import static glext.linux.glext_h.upcallHandle;

public class PFNGLCLEARDEPTHDNVPROC {

	public interface Function {
		void apply(double depth);
	}

	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_DOUBLE);

	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UP_MH = upcallHandle(Function.class, "apply", DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
	}

	/**
	 * Built without a target address, so the handle takes the function pointer as its leading
	 * MemorySegment argument, which invoke supplies on each call.
	 */
	private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

	public static void invoke(java.lang.foreign.MemorySegment funcPtr, double depth) {
		try {
			DOWN_MH.invokeExact(funcPtr, depth);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}

	PFNGLCLEARDEPTHDNVPROC() {
		// Should not be called directly
	}

}
