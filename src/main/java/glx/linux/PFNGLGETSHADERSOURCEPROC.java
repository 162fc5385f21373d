package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSHADERSOURCEPROC {

	PFNGLGETSHADERSOURCEPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * void (*PFNGLGETSHADERSOURCEPROC)(GLuint shader,GLsizei bufSize,GLsizei *length,GLchar *source)
	 * }
	 */
	public interface Function {

		void apply(int shader, int bufSize, MemorySegment length, MemorySegment source);
	}

	/**
	 * Same layout as the info-log query. bufSize bounds what is written into source, and length
	 * receives the count actually written. Neither size is known to the descriptor.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_POINTER, glx.linux.glx_h.C_POINTER);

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
	public static void invoke(MemorySegment funcPtr,int shader, int bufSize, MemorySegment length, MemorySegment source) {
		try {
			// Passing MemorySegment.NULL for length is still a legal address as far as the
			// descriptor is concerned.
			DOWN$MH.invokeExact(funcPtr, shader, bufSize, length, source);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
