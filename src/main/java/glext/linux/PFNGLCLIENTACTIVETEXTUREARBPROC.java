/*
 * Bridges a native void function taking one int, named texture here. allocate turns a Java
 * Function into a native function pointer tied to an arena, and invoke calls a native pointer with
 * the int.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

import static glext.linux.glext_h.C_INT;
import static glext.linux.glext_h.upcallHandle;

public class PFNGLCLIENTACTIVETEXTUREARBPROC {

	public interface Function {
		void apply(int texture);
	}

	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_INT);

	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UP_MH = upcallHandle(Function.class, "apply", DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
	}

	/**
	 * Initialized once per class load and then shared by every invoke call. Each call only
	 * supplies the pointer and the argument.
	 */
	private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

	public static void invoke(java.lang.foreign.MemorySegment funcPtr, int texture) {
		try {
			DOWN_MH.invokeExact(funcPtr, texture);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}

	PFNGLCLIENTACTIVETEXTUREARBPROC() {
		// Should not be called directly
	}

}
