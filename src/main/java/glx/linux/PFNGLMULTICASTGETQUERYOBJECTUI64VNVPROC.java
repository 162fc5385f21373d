package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a native function pointer taking three C ints and a pointer, returning nothing.
 */
public class PFNGLMULTICASTGETQUERYOBJECTUI64VNVPROC {

	PFNGLMULTICASTGETQUERYOBJECTUI64VNVPROC() {
		// Should not be called directly
	}

	/**
	 * Order must stay int, int, int, pointer, matching both invoke and apply.
	 */
	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
		glx_h.C_INT,
		glx_h.C_INT,
		glx_h.C_INT,
		glx_h.C_POINTER
	);

	/**
	 * The function descriptor of this function pointer type.
	 */
	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UPCALL_MH = glx_h.upcallHandle(PFNGLMULTICASTGETQUERYOBJECTUI64VNVPROC.Function.class, "apply", DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fn}.
	 * The lifetime of the upcall stub is restricted to the lifetime of the {@code arena}.
	 */
	public static MemorySegment allocate(PFNGLMULTICASTGETQUERYOBJECTUI64VNVPROC.Function fn, Arena arena) {
		// The stub is freed when the arena closes; native code must not call it after that.
		return Linker.nativeLinker().upcallStub(UPCALL_MH.bindTo(fn), DESC, arena);
	}

	private static final MethodHandle DOWNCALL_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * Invoke the function pointer {@code funcPtr}, with argument list {@code gpu, id, pname, params}.
	 */
	public static void invoke(MemorySegment funcPtr, int gpu, int id, int pname, MemorySegment params) {
		try {
			// params must point to memory large enough for what the callee writes, since native
			// code is not held to its bounds.
			DOWNCALL_MH.invokeExact(funcPtr, gpu, id, pname, params);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}

	/**
	 * The function interface of this function pointer type.
	 */
	public interface Function {
		void apply(int gpu, int id, int pname, MemorySegment params);
	}
}
