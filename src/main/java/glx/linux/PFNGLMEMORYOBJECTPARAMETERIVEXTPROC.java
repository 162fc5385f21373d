package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a native function pointer taking two C ints and a pointer, returning nothing.
 */
public class PFNGLMEMORYOBJECTPARAMETERIVEXTPROC {

	PFNGLMEMORYOBJECTPARAMETERIVEXTPROC() {
		// Should not be called directly
	}

	/**
	 * The third layout is a pointer, carried as MemorySegment in both invoke and apply; the order
	 * must stay int, int, pointer.
	 */
	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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

	private static final MethodHandle UPCALL_MH = glx_h.upcallHandle(PFNGLMEMORYOBJECTPARAMETERIVEXTPROC.Function.class, "apply", DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fn}.
	 * The lifetime of the upcall stub is restricted to the lifetime of the {@code arena}.
	 */
	public static MemorySegment allocate(PFNGLMEMORYOBJECTPARAMETERIVEXTPROC.Function fn, Arena arena) {
		return Linker.nativeLinker().upcallStub(UPCALL_MH.bindTo(fn), DESC, arena);
	}

	private static final MethodHandle DOWNCALL_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * Invoke the function pointer {@code funcPtr}, with argument list {@code memoryObject, pname, params}.
	 */
	public static void invoke(MemorySegment funcPtr, int memoryObject, int pname, MemorySegment params) {
		try {
			// Only the address of params reaches native code, so its size is not enforced there;
			// it must cover whatever the callee accesses.
			DOWNCALL_MH.invokeExact(funcPtr, memoryObject, pname, params);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}

	/**
	 * The function interface of this function pointer type.
	 */
	public interface Function {
		void apply(int memoryObject, int pname, MemorySegment params);
	}
}
