/*
 * Bridges a native void function taking one float. allocate wraps a Java Function in an upcall
 * stub that native code can call, and invoke makes the reverse call through a given pointer, both
 * using DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

import static glext.linux.glext_h.C_FLOAT;
import static glext.linux.glext_h.upcallHandle;

public class PFNGLCLEARDEPTHFOESPROC {

	public interface Function {
		void apply(float depth);
	}

	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_FLOAT);

	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UP_MH = upcallHandle(Function.class, "apply", DESC);

	/**
	 * Each call makes a new stub bound to fi. The returned pointer is usable only while arena is
	 * open, so native code must not keep it past the arena's close.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
	}

	private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

	public static void invoke(java.lang.foreign.MemorySegment funcPtr, float depth) {
		try {
			DOWN_MH.invokeExact(funcPtr, depth);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}

	PFNGLCLEARDEPTHFOESPROC() {
		// Should not be called directly
	}

}
