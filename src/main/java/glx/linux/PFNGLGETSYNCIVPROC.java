package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSYNCIVPROC {

	PFNGLGETSYNCIVPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * void (*PFNGLGETSYNCIVPROC)(GLsync sync,GLenum pname,GLsizei bufSize,GLsizei *length,GLint *values)
	 * }
	 */
	public interface Function {

		void apply(MemorySegment sync, int pname, int bufSize, MemorySegment length, MemorySegment values);
	}

	/**
	 * Unlike its neighbours, the first argument is a pointer: GLsync is an opaque handle, so sync
	 * goes as a MemorySegment address. bufSize counts GLints in values, not bytes, so 4 entries
	 * need 16 bytes.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx.linux.glx_h.C_POINTER, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_POINTER, glx.linux.glx_h.C_POINTER);

	/**
	 * The function descriptor of this function pointer type
	 */
	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fi}. The lifetime of the upcall
	 * stub is tied to the provided arena.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * Invokes the native function pointer {@code funcPtr}.
	 */
	public static void invoke(MemorySegment funcPtr,MemorySegment sync, int pname, int bufSize, MemorySegment length, MemorySegment values) {
		try {
			// The argument order is sync, pname, bufSize, length, values, and invokeExact rejects
			// any other static types.
			DOWN$MH.invokeExact(funcPtr, sync, pname, bufSize, length, values);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
