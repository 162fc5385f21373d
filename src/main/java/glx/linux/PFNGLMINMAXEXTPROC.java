package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a native function pointer taking two C ints and a C char, returning nothing.
 */
public class PFNGLMINMAXEXTPROC {

	PFNGLMINMAXEXTPROC() {
		// Should not be called directly
	}

	/**
	 * C_CHAR maps to Java byte, which is signed; a native value of 200 arrives in apply as -56.
	 */
	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
		glx_h.C_INT,
		glx_h.C_INT,
		glx_h.C_CHAR
	);

	/**
	 * The function descriptor of this function pointer type.
	 */
	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UPCALL_MH = glx_h.upcallHandle(PFNGLMINMAXEXTPROC.Function.class, "apply", DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fn}.
	 * The lifetime of the upcall stub is restricted to the lifetime of the {@code arena}.
	 */
	public static MemorySegment allocate(PFNGLMINMAXEXTPROC.Function fn, Arena arena) {
		// An exception thrown by fn while native code calls the stub terminates the JVM.
		return Linker.nativeLinker().upcallStub(UPCALL_MH.bindTo(fn), DESC, arena);
	}

	private static final MethodHandle DOWNCALL_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * Invoke the function pointer {@code funcPtr}, with argument list {@code target, internalformat, sink}.
	 */
	public static void invoke(MemorySegment funcPtr, int target, int internalformat, byte sink) {
		try {
			DOWNCALL_MH.invokeExact(funcPtr, target, internalformat, sink);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}

	/**
	 * The function interface of this function pointer type.
	 */
	public interface Function {
		void apply(int target, int internalformat, byte sink);
	}
}
