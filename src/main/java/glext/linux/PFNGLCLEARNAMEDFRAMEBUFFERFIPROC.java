/*
 * Bridges a native void function whose arguments are three ints, a float, then an int. Native code
 * can reach a Java Function through the stub from allocate, and Java reaches a native function
 * pointer through invoke. Both rely on DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

import static glext.linux.glext_h.C_FLOAT;
import static glext.linux.glext_h.C_INT;
import static glext.linux.glext_h.upcallHandle;

public class PFNGLCLEARNAMEDFRAMEBUFFERFIPROC {

	public interface Function {
		void apply(int framebuffer, int buffer, int drawbuffer, float depth, int stencil);
	}

	/**
	 * The float sits fourth, between the int layouts. For example, invoke(ptr, 1, 2, 0, 1.0f, 0)
	 * passes depth 1.0f in that slot and stencil 0 after it.
	 */
	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_INT, C_INT, C_INT, C_FLOAT, C_INT);

	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UP_MH = upcallHandle(Function.class, "apply", DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
	}

	private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

	public static void invoke(java.lang.foreign.MemorySegment funcPtr, int framebuffer, int buffer, int drawbuffer, float depth, int stencil) {
		try {
			DOWN_MH.invokeExact(funcPtr, framebuffer, buffer, drawbuffer, depth, stencil);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}

	PFNGLCLEARNAMEDFRAMEBUFFERFIPROC() {
		// Should not be called directly
	}

}
